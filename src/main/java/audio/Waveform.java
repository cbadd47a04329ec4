package audio;

public class Waveform {
  public static int counter;
}
