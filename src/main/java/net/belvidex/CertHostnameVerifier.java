/*
 * Checks that a TLS peer's host name matches its certificate, through one shared HostnameVerifier
 * instance. verify takes the first peer certificate and passes it to verifyHost. verifyHost sends
 * IP literals to exact matching against IP-address subject alternative names and sends every other
 * host to DNS-name matching. DNS matching tries each DNS alt name under single-leftmost-wildcard
 * rules. It falls back to the subject common name only when the certificate lists no DNS alt
 * names. The class keeps no mutable state.
 */
package net.belvidex;

import net.http.InetAddresses;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * These are the type tags returned by getSubjectAlternativeNames: 2 is dNSName and 7 is
     * iPAddress, the X.509 GeneralName choices.
     */
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;

    private CertHostnameVerifier() {

    }

    @Override
    public boolean verify(String host, SSLSession session) {
        // An SSLException while reading the peer certificates gives false instead of propagating;
        // the first array entry is treated as the leaf certificate.
        try {
            java.security.cert.Certificate[] certs = session.getPeerCertificates();
            X509Certificate x509 = (X509Certificate) certs[0];

            boolean result = verifyHost(host, x509);
            return result;
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean verifyHost(String host, X509Certificate x509) {
        // The host's form alone picks the matcher, and the host string is passed on unchanged.
        final int type = InetAddresses.isIpAddress(host)
                ? ALT_IPA_NAME : ALT_DNS_NAME;

        final boolean ok;
        if (type == ALT_IPA_NAME) {
            ok = matchIpAddress(host, x509);
        } else {
            ok = matchDnsName(host, x509);
        }

        return ok;
    }


    private boolean matchIpAddress(String ipAddress, X509Certificate cert) {
        List<String> subjectAltNames = getSubjectAltNamesOfType(cert, ALT_IPA_NAME);
        final int subjectAltNamesSize = subjectAltNames.size();
        for (int i = 0; i < subjectAltNamesSize; i++) {
            // The comparison ignores case, so IPv6 hex digits match in either case; no wildcard
            // handling applies to addresses.
            if (ipAddress.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }


    private boolean matchDnsName(String dnsName, X509Certificate cert) {
        // The host is lower-cased once here, because matchDomainName lower-cases only the pattern
        // and expects a lower-case host.
        String lowerCaseDnsName = dnsName.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNamesOfType(cert, ALT_DNS_NAME);

        final int subjectAltNamesSize = subjectAltNames.size();
        boolean usedSubjectAltNames = false;
        for (int i = 0; i < subjectAltNamesSize; i++) {
            // This flag is set inside the loop, so it is true whenever at least one DNS alt name
            // exists, even if none of them matched.
            usedSubjectAltNames = true;
            String subjectAltName = subjectAltNames.get(i);
            if (matchDomainName(lowerCaseDnsName, subjectAltName)) {
                return true;
            }
        }

        // Fall back to the subject's common name only when no DNS alt names exist
        if (!usedSubjectAltNames) {
            X500Principal subjectPrincipel = cert.getSubjectX500Principal();
            // With no cn value in the subject, the result is false.
            String cn = new DistinguishedNameParser(subjectPrincipel).findValue("cn");
            if (cn != null) {
                return matchDomainName(lowerCaseDnsName, cn);
            }
        }
        return false;
    }
    /**
     * IP alt names come first, then DNS alt names, in one list sized to hold both.
     */
    public static List<String> getAllSubjectAltNames(X509Certificate cert) {
        List<String> ipSubjectAltNames = getSubjectAltNamesOfType(cert, ALT_IPA_NAME);
        List<String> dnsSubjectAltNames = getSubjectAltNamesOfType(cert, ALT_DNS_NAME);


        List<String> allSubjectAltNames = new ArrayList<String>(ipSubjectAltNames.size() + dnsSubjectAltNames.size());
        allSubjectAltNames.addAll(ipSubjectAltNames);
        allSubjectAltNames.addAll(dnsSubjectAltNames);
        return allSubjectAltNames;
    }

    /**
     * Returns a list of SUBJECT ALT NAMEs of the provided type.
     *
     * @param cert X509Certificate certificate to use.
     * @param type {@code ALT_DNS_NAME} or {@code ALT_IPA_NAME}
     */
    private static List<String> getSubjectAltNamesOfType(X509Certificate cert, int type) {
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames = cert.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> altNames : subjectAltNames) {
                // Each entry is a list with the Integer type tag first and the value second;
                // entries shorter than two, or with a null tag or value, are skipped.
                if (altNames == null || altNames.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) altNames.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    String altName = (String) altNames.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Returns {@code true} iff {@code hostName} matches the domain name {@code
     * pattern}.
     *
     * @param hostName       the lowercase host name.
     * @param pattern the domain name pattern from certificate
     */
    private boolean matchDomainName(String hostName, String pattern) {
        // Empty names, a leading dot or a trailing double dot reject either input before any
        // matching.
        if (hostName == null || hostName.length() == 0 || hostName.startsWith(".") ||
                hostName.endsWith("..")) {
            return false;
        }
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") ||
                pattern.endsWith("..")) {
            return false;
        }


        // A trailing dot is appended so that absolute and relative forms compare equal;
        // example.com and example.com. both become example.com.
        if (!hostName.endsWith(".")) {
            hostName += '.';
        }
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }
        pattern = pattern.toLowerCase(Locale.US);

        // A pattern without a wildcard matches only by exact equality.
        if (!pattern.contains("*")) {
            return hostName.equals(pattern);
        }
        // The wildcard is accepted only as the whole leftmost label: f*.example.com fails the
        // prefix test, and *.*.com fails because it has a second star.
        if (!(pattern.startsWith("*.") && pattern.indexOf('*', 1) == -1)) {
            return false;
        }
        // A host shorter than the pattern cannot supply a label for the star.
        if (hostName.length() < pattern.length()) {
            return false;
        }
        // A bare "*." would otherwise match every single-label host such as com., so it is
        // refused.
        if ("*.".equals(pattern)) {
            return false;
        }

        // The star is dropped and the leading dot kept, so *.example.com. becomes .example.com.
        pattern = pattern.substring(1);
        if (!hostName.endsWith(pattern)) {
            return false;
        }

        final int suffixStartIndexInHostName = hostName.length() - pattern.length();

        if (suffixStartIndexInHostName > 0) {
            final int prefixStopIndexInHostName = suffixStartIndexInHostName - 1;

            // The star must cover exactly one label: for a.example.com. the prefix "a" has no dot
            // and matches, while a.b.example.com. finds a dot in "a.b" and fails.
            final int lastDotBeforeSuffixIndex = hostName.lastIndexOf('.', prefixStopIndexInHostName);
            if (lastDotBeforeSuffixIndex != -1) {
                return false;
            }
        }

        return true;
    }
}
