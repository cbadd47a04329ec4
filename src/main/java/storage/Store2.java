package storage;

public interface Store2 {
}
