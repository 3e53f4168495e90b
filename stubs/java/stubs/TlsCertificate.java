/*
 * Stand-in for the SDK's backend: its TLS certificate, made once in a JVM (BouncyCastle): a new
 * key pair and a self-signed certificate whose subject alternative names are the SDK's host names.
 * trustInThisJvm() makes this JVM alone trust it (default SSLContext, HttpsURLConnection's default
 * factory, and javax.net.ssl.trustStore pointing at a store written under the work folder, which
 * OkHttp-based clients such as socket.io-client read).
 */
package stubs;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

final class TlsCertificate {

    static final char[] PASSWORD = "stand-in".toCharArray();

    /** Holds the key and certificate under the alias "stand-in", for the server. */
    final KeyStore keyStore;
    final X509Certificate certificate;

    TlsCertificate(List<String> hostNames) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, new SecureRandom());
        KeyPair keys = generator.generateKeyPair();

        X500Name subject = new X500Name("CN=" + hostNames.get(0) + ", O=Backend stand-in");
        long now = System.currentTimeMillis();
        GeneralName[] names = hostNames.stream()
                .map(name -> new GeneralName(GeneralName.dNSName, name))
                .toArray(GeneralName[]::new);
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                subject, new BigInteger(64, new SecureRandom()),
                new Date(now - 3_600_000L), new Date(now + 7L * 24 * 3_600_000L),
                subject, keys.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        builder.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth));
        certificate = new JcaX509CertificateConverter()
                .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));

        keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("stand-in", keys.getPrivate(), PASSWORD, new Certificate[]{certificate});
    }

    /** The certificate that [keyStore] holds, made before. */
    TlsCertificate(KeyStore keyStore) throws Exception {
        this.keyStore = keyStore;
        certificate = (X509Certificate) keyStore.getCertificate("stand-in");
    }

    /** Trusts this certificate (and only it) in this JVM; the trust store is written to trustStoreFile. */
    void trustInThisJvm(Path trustStoreFile) throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stand-in", certificate);
        Files.createDirectories(trustStoreFile.getParent());
        try (OutputStream out = Files.newOutputStream(trustStoreFile)) {
            trust.store(out, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", trustStoreFile.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, factory.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }
}
