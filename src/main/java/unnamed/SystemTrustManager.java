/*
 * Certificate checks that look up the platform's default X509 trust manager on every call and
 * delegate client and server validation to it. Failures in that lookup surface as
 * CertificateException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认信任库校验证书. 
 */
public final class SystemTrustManager implements X509TrustManager
{
	@Override
	public final void checkClientTrusted(final X509Certificate[] chain,
			final String authType) throws CertificateException {
		defaultTrustManager().checkClientTrusted(chain, authType);
	}
	@Override
	public final void checkServerTrusted(final X509Certificate[] chain,
			final String authType) throws CertificateException {
		defaultTrustManager().checkServerTrusted(chain, authType);
	}
	@Override
	public final X509Certificate[] getAcceptedIssuers(){
		return new X509Certificate[0];
	}

	// 取得系统默认的 X509TrustManager
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory =
					TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with a null KeyStore makes the factory use the system's default trust
			// store.
			factory.init((KeyStore) null);
			// The first X509TrustManager among the factory's managers is used.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Algorithm and key store errors are wrapped, so callers see only
			// CertificateException.
			throw new CertificateException(e);
		}
		// Reached only when the factory returns no X509TrustManager at all.
		throw new CertificateException("No default X509TrustManager");
	}
}
