/*
 * Builds an SSLSocketFactory from an SSLContext initialised with null managers, so the platform's
 * default key managers, trust managers and random source apply, and exceptions from getInstance or
 * init are printed to standard error.
 */
package app.util;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Description：https 证书配置
 */
public class SslSocketUtil {

  public static SSLSocketFactory createSslSocketFactory() {
    SSLContext sslContext = null;
    try {
      //`SSL`创建SSLContext
      sslContext = SSLContext.getInstance("SSL");
      // 使用系统默认的证书校验
      sslContext.init(null, null, null);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (KeyManagementException e) {
      e.printStackTrace();
    }
    return sslContext.getSocketFactory();
  }
}
