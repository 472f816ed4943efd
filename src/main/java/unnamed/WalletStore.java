package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import uniffi.nimmesh_core.AppSigner;
import uniffi.nimmesh_core.EnclaveKey;

/**
 * The app's wallet: an Ed25519 key made on first use and kept in the app's preferences, and the
 * AppSigner and address over it. The signer is kept in resources, and releasing them destroys it.
 */
public class WalletStore extends ResourceHolder {
    private final SharedPreferences prefs;
    private AppSigner signer;

    public WalletStore(Context context) {
        this.prefs = context.getSharedPreferences("wallet", Context.MODE_PRIVATE);
    }

    public String getAddress() {
        return getSigner().address();
    }

    public synchronized AppSigner getSigner() {
        if (signer == null) {
            signer = new AppSigner(new WalletKey(prefs));
            keep("signer", new ManagedResource(signer));
        }
        return signer;
    }

    /** The stored private key, made first if there is none: the seed of the phone's mesh node. */
    public byte[] getSeed() {
        getSigner();
        return Base64.getDecoder().decode(prefs.getString("private", null));
    }

    /** The wallet's key as the native core calls it: the raw public key and Ed25519 signatures. */
    static final class WalletKey implements EnclaveKey {
        private final PrivateKey privateKey;
        private final byte[] publicKey;

        WalletKey(SharedPreferences prefs) {
            try {
                if (!prefs.contains("private")) {
                    KeyPair pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
                    byte[] encoded = pair.getPublic().getEncoded();
                    Base64.Encoder base64 = Base64.getEncoder();
                    prefs.edit()
                            .putString("private", base64.encodeToString(pair.getPrivate().getEncoded()))
                            .putString("public", base64.encodeToString(Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length)))
                            .commit();
                }
                Base64.Decoder base64 = Base64.getDecoder();
                privateKey = KeyFactory.getInstance("Ed25519").generatePrivate(new PKCS8EncodedKeySpec(base64.decode(prefs.getString("private", null))));
                publicKey = base64.decode(prefs.getString("public", null));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public byte[] publicKey() {
            return publicKey.clone();
        }

        @Override
        public byte[] signContent(byte[] content) {
            try {
                Signature signature = Signature.getInstance("Ed25519");
                signature.initSign(privateKey);
                signature.update(content);
                return signature.sign();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
