package audio;

/** An audio file's waveform, extracted by the amplitude library; counter counts extractions. */
public class Waveform {
  public static int counter;
}
