package jp.selronia.driver.midi;

public final class R {
  private R() {}
  
  public static final class xml {
    public static final int device_filter = 0x7f0a0000;
    private xml() {}
  }
}
