/*
 * sign() records the credentials and one millisecond timestamp, then builds the signed URL and
 * encrypted body. SWHttp.request reads these back through the getters, so sign must run first. The
 * same timestamp serves as the URL nonce, the body's createTime and the cipher IV. sign returns 0
 * on success and -1 when digesting or encryption fails.
 */
package com.nortetec.commonplaysdk;

import android.util.Base64;

import com.nortetec.play.SWLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a request URL signed with an MD5 digest and encrypts the JSON body with DESede.
 */
public class UrlSigner {
    private String appKey = "";
    private String authVer = "";
    private String appSecret = "";
    private String desKey = "";
    private long timestamp = 0;

    private String signature = "";
    private String signedUrl = "";
    private String requestBody = null;
    private String accessToken = null;

    /**
     * Blank input returns -1 and leaves requestBody as it was, which is null on a fresh signer.
     */
    private int encryptParams(String jsonParam)
    {
        if(null == jsonParam || "".equals(jsonParam.trim()))
        {
            SWLog.error("SWURLSign-j", "encryptParams, jsonParam is null");
            return -1;
        }

        String encryptParam = null;
        try{
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            // DESedeKeySpec needs at least 24 key bytes. A shorter UTF-8 key throws, is caught
            // below, and makes the method return -1.
            SecretKey key = keyFactory.generateSecret(new DESedeKeySpec(this.getDesKey().getBytes("UTF-8")));
            // The IV is the timestamp as 8 big-endian bytes, one DESede block. The receiver can
            // rebuild it from createTime.
            ByteBuffer bBuffer = ByteBuffer.allocate(8);
            bBuffer.order(ByteOrder.BIG_ENDIAN);
            bBuffer.putLong(this.timestamp);
            byte[] ivByte = bBuffer.array();

            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivByte));
            byte[] newParam = cipher.doFinal(jsonParam.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 text on one line inside the JSON string.
            encryptParam = new String(Base64.encode(newParam, Base64.NO_WRAP), "UTF-8");
        }catch (Exception ex)
        {
            ex.printStackTrace();
            SWLog.error("SWURLSign-j", "encryptParams Exception:"+ex.getMessage());
        }

        if(null == encryptParam)
        {
            return -1;
        }

        // Only this wrapper is sent, holding createTime and the ciphertext as msg; the plain JSON
        // never leaves the signer.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("createTime", this.getTimestamp());
            jsonObj.put("msg", encryptParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.requestBody = jsonObj.toString();
        return 0;
    }

    public int sign(String urlBase, String appKey, String authVer, String appSecret, String desKey, String jsonParams)
    {
        this.appKey = appKey;
        this.authVer = authVer;
        this.appSecret = appSecret;
        this.desKey = desKey;
        this.timestamp = System.currentTimeMillis();

        StringBuffer sBuffer = new StringBuffer("");
        // The digest input is literal keys followed by values and then the secret. For example,
        // appKey K, authVer 2, nonce 1700 and secret S give appkeyKauth_ver2nonce1700S. Only the
        // digest, not the secret, goes into the URL.
        sBuffer.append("appkey").append(this.getAppKey()).append("auth_ver").append(this.getAuthVer()).append("nonce").append(this.getTimestamp()).append(this.getAppSecret());
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(sBuffer.toString().getBytes("UTF-8"));

            StringBuffer sb = new StringBuffer(bytes.length * 2);
            int len = bytes.length;
            for (int i = 0; i < len; i++) {
                // The mask turns negative bytes positive, so -1 becomes 255 and prints ff. Values
                // below 16 get a leading 0, so 10 prints 0a and the signature is always 32 hex
                // characters.
                int iVal = bytes[i] & 255;
                if (iVal < 16) {
                    sb.append("0");
                }

                sb.append(Integer.toHexString(iVal));
            }

            this.signature = sb.toString();
            // The query begins with "?", so urlBase must not already carry a query string.
            this.signedUrl = new StringBuffer(urlBase).append("?type=1&s=").append(this.signature).append("&appkey=").append(this.getAppKey()).append("&auth_ver=").append(this.getAuthVer()).append("&nonce=").append(this.getTimestamp()).toString();

        }catch (Exception ex)
        {
            ex.printStackTrace();
            SWLog.error("SWURLSign-j", "sign Exception:" + ex.getMessage());

            return -1;
        }

        return this.encryptParams(jsonParams);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAuthVer() {
        return authVer;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getDesKey() {
        return desKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

}
