package com.jalmeria.unitytencentvoice;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f08000a;
    public static final int network_error = 0x7f08000d;
  }
}
