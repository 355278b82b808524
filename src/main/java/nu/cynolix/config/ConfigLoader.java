/*
 * Reads a bundled resource into memory, XORs it with a repeating key, then reads one
 * length-prefixed UTF string per registered entry and stores the decoded text in static fields.
 * load must register entries before parsing, because parseFields pairs the i-th string in the
 * stream with the i-th entry in list order. All state is static and shared by every caller.
 */
package nu.cynolix.config;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ConfigLoader {
    /**
     * Each element is a map holding "isEncrypt" and "key"; its position in the list decides which
     * string in the stream it receives.
     */
    public static ArrayList entries = new ArrayList();

    /* Field Values */
    public static String wanpuId = "";
    public static String secondValue = "";
    public static String thirdValue = "";
    public static String fourthValue = "";
    public static String fifthValue = "";
    public static String bdName = "";
    public static String seventhValue = "";

    /**
     * With the leading slash, Class.getResourceAsStream treats this as an absolute resource name
     * on the classpath.
     */
    private static String assetPath = "/assets/log";
    private static String xorKey = "";

    /**
     * Appends seven entries to the shared list on each call rather than replacing it, then runs
     * read, XOR and parse.
     */
    public static void load(Context context) {
        // Entry schema: {"isEncrypt": "1"/"0", "key": field_name}
        Map entry = new HashMap();
        // "1" makes the string read for this entry go through StringCipher.decode with isEnc true.
        entry.put("isEncrypt", "1");
        entry.put("key", "wanpu_id");
        entries.add(entry);

        entry = new HashMap();
        entry.put("isEncrypt", "1");
        entry.put("key", "");
        entries.add(entry);

        entry = new HashMap();
        entry.put("isEncrypt", "0");
        entry.put("key", "");
        entries.add(entry);

        entry = new HashMap();
        entry.put("isEncrypt", "0");
        entry.put("key", "");
        entries.add(entry);

        entry = new HashMap();
        entry.put("isEncrypt", "0");
        entry.put("key", "");
        entries.add(entry);

        entry = new HashMap();
        entry.put("isEncrypt", "0");
        entry.put("key", "bd_name");
        entries.add(entry);

        entry = new HashMap();
        entry.put("isEncrypt", "0");
        entry.put("key", "");
        entries.add(entry);

        // Parsing must come after the XOR step, since readUTF expects the XORed bytes.
        byte[] raw = readAsset(context);
        byte[] decrypted = xorDecrypt(raw);
        parseFields(decrypted);
    }

    private static void parseFields(byte[] data) {
        if (data == null) {
            Log.v("", "param==null");
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);

        try {
            for (int i = 0; i < entries.size(); i++) {
                Map entry = (Map) entries.get(i);

                // readUTF consumes a two-byte big-endian length and then that many modified UTF-8
                // bytes; a stream that ends early throws EOFException, caught below, so later
                // fields keep their earlier values.
                String val = dis.readUTF();
                boolean isEnc = ((String) entry.get("isEncrypt")).equals("1");

                String plainVal = StringCipher.decode(val, isEnc);

                String key = (String) entry.get("key");
                if (key.equals("wanpu_id")) {
                    wanpuId = plainVal;
                } else if (key.equals("")) {
                    secondValue = plainVal;
                } else if (key.equals("")) {
                    thirdValue = plainVal;
                } else if (key.equals("")) {
                    fourthValue = plainVal;
                } else if (key.equals("")) {
                    fifthValue = plainVal;
                } else if (key.equals("bd_name")) {
                    bdName = plainVal;
                } else if (key.equals("")) {
                    seventhValue = plainVal;
                }

            }

            // The streams are closed only when every entry was read without an exception.
            bais.close();
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] readAsset(Context context) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            InputStream is = context.getClass().getResourceAsStream(assetPath);
            if (is == null) {
                Log.v("", "InputStream==null");
            }
            // Copies in 1024-byte chunks, so a 2500-byte resource is read as 1024, 1024 and 452
            // bytes before -1 ends the loop.
            byte[] buf = new byte[1024];
            while (true) {
                int read = is.read(buf);
                if (read == -1) break;
                baos.write(buf, 0, read);
            }
            is.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception, whatever bytes were copied before it are still returned.
        return baos.toByteArray();
    }

    // XORs the data in place with the key repeated over its length
    private static byte[] xorDecrypt(byte[] data) {
        if (data == null) {
            Log.v("", "data==null");
        }
        // getBytes uses the platform default charset to turn the decoded key into bytes.
        byte[] keyBytes = TextUtil.decode(xorKey).getBytes();
        int keyPos = 0;
        // With a 3-byte key, data bytes 0 to 5 use key bytes 0, 1, 2, 0, 1, 2; applying the same
        // XOR again restores the input.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ keyBytes[keyPos]);
            keyPos++;
            if (keyPos == keyBytes.length) keyPos = 0;
        }
        return data;
    }
}
