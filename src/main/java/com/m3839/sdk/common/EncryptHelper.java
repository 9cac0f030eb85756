/*
 * Static string helpers for Base64, MD5, AES-CBC and RSA, each taking and returning text.
 * Encryption output is the raw cipher bytes turned into Base64 and read as US-ASCII, and
 * decryption reverses that before the cipher runs. The AES and RSA methods catch every Exception
 * and return null instead, so callers must treat null as failure.
 */
package com.m3839.sdk.common;

import com.m3839.sdk.common.encrypt.Md5Utils;
import com.m3839.sdk.common.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptHelper {
    /**
     * 对字符串进行base64加密
     *
     * @param str 待加密的字符串
     * @return 加密后的字符串
     */
    public static String b64Encode(String str) {
        if (str == null) {
            return null;
        }

        byte[] b = str.getBytes();
        String s = null;
        try {
            s = new String(Base64Utils.encode(b), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // US-ASCII is a charset every Java platform must support, so this branch is not
            // expected to run; the AssertionError marks that.
            throw new AssertionError(e);
        }
        return s;
    }

    /**
     * 对字符串进行base64解密
     *
     * @param str 需要解密的字符串
     * @return 解密后的字符串
     */
    public static String b64Decode(String str) {
        // null maps to null, matching b64Encode.
        return str == null ? null : new String(Base64Utils.decode(str.getBytes()));
    }

    /**
     * 计算字符串的md5值
     *
     * @param str 待计算的字符串
     * @return md5计算后的值
     */
    public static String md5(String str) {
        return Md5Utils.md5(str);
    }

    /**
     * 采用aes密钥加密字符串
     *
     * @param key     密钥
     * @param iv      向量
     * @param content 待加密的字符串
     * @return 加密后的字符串
     */
    public static String aesEncode(String iv, String key, String content) {
        // Arguments come in the order iv, key, content. With AES/CBC/PKCS5Padding, the key bytes
        // must be a valid AES length (16, 24 or 32) and the iv bytes 16 long, or init throws and
        // the method returns null. Padding fills to whole 16-byte blocks: 3 content bytes become
        // 16 cipher bytes and 24 Base64 characters, while 16 content bytes become 32 cipher bytes.
        byte[] encoded = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
            encoded = cipher.doFinal(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (encoded != null) {
            try {
                return new String(Base64Utils.encode(encoded), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /**
     * 采用aes密钥解密字符串
     *
     * @param key     密钥
     * @param iv      向量
     * @param content 加密后的字符串
     * @return 解密后的字符串
     */
    public static String aesDecode(String iv, String key, String content) {
        String b64StrResult = null;
        try {
            // A null content leaves bs null, which makes doFinal throw. Like a wrong key, iv or
            // padding, that is caught, and the method returns null.
            byte[] bs = content == null ? null : Base64Utils.decode(content.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
            b64StrResult = new String(cipher.doFinal(bs));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b64StrResult;
    }

    /**
     * RSA公钥加密方法，modulus表示公钥信息
     *
     * @param content 待加密的内容
     * @param modulus 公钥信息
     * @return 加密后的内容
     */
    public static String rsaEncode(String content, String modulus) {
        try {
            // modulus is read as Base64 of an X.509 SubjectPublicKeyInfo encoding. PKCS#1 v1.5
            // padding limits content to the key size in bytes minus 11. With a 2048-bit key that
            // is at most 245 UTF-8 bytes; longer input throws, is logged, and yields null.
            byte[] pubModus = modulus == null ? null : Base64Utils.decode(modulus.getBytes());
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(pubModus);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publickey = keyFactory.generatePublic(x509EncodedKeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publickey);
            byte[] result = cipher.doFinal(content.getBytes("UTF-8"));

            if (result != null) {
                try {
                    return new String(Base64Utils.encode(result), "US-ASCII");
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
            return null;
        } catch (Exception e) {
            LogUtils.i("RSAEncryptUtil", "加密异常" + e.getMessage());
        }

        return null;
    }

    /**
     * @param content 待解密的内容
     * @param modulus 公钥信息
     * @return 解密后的内容
     */
    public static String rsaDecode(String content, String modulus) {
        String b64StrResult = null;
        try {
            byte[] bs = content == null ? null : Base64Utils.decode(content.getBytes());
            byte[] pubModus = modulus == null ? null : Base64Utils.decode(modulus.getBytes());
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(pubModus);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publickey = keyFactory.generatePublic(x509EncodedKeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Decrypting with the public key undoes data that the matching private key encrypted.
            // Any failure is logged and leaves the result null.
            cipher.init(Cipher.DECRYPT_MODE, publickey);
            b64StrResult = new String(cipher.doFinal(bs));
        } catch (Exception e) {
            LogUtils.i("RSAEncryptUtil", "解密异常：" + e.getMessage());
        }
        return b64StrResult;
    }
}
