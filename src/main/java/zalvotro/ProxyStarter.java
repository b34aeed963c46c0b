package zalvotro;

import dalbevik.ServerPrxy;

public final class ProxyStarter {

  /*create a proxy*/
  public ProxyStarter(String name, int num) {
    startProxy();
  }

  public ProxyStarter() {
    // This sets a fixed host before starting. The two-argument constructor uses whatever
    // startUrl already holds.
    AppState.startUrl = "http://licensing.example";
    startProxy();
  }

  /**
   * create the server proxy for the configured host, or for localhost
   * when no host is set
   */
  private static void startProxy() {

    try {
      // A null or empty host selects the local server path; otherwise the proxy path is appended
      // to the host. On failure the error is only printed, and AppState.server keeps its previous
      // value.
      if (AppState.startUrl == null || AppState.startUrl.equalsIgnoreCase(
          "") ){
            AppState.server = new ServerPrxy("http://localhost:8080/epco/prxy/");
          }
      else {
          AppState.server = new ServerPrxy(AppState.startUrl
                                                + "/epco/prxy/");
          }
    }
    catch (Exception e) {
      System.out.println("Proxy start error: " + e);
    }
  }

}
