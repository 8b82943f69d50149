/*
 * Rebuilds the frames TransferCommandUtil writes to the car box and compares them byte for byte.
 * The auth frame is decrypted with the platform's own AES cipher rather than the library's. The
 * hex and AES helpers the frames rely on are checked on their own: letter case, odd length,
 * non-hex characters, key forms and block size.
 */
package com.fendatix.changan.ble;

import com.fendatix.changan.support.TransferCommandUtil;
import com.github.ixreno.blelibrary.utils.AESUtil;
import com.github.ixreno.blelibrary.utils.HexUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** The frames the app writes to the car box (TransferCommandUtil), and the hex and AES rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommandFramesTest {
    /**
     * 32 hex digits, so a 16-byte AES-128 key.
     */
    private static final String KEY = "00112233445566778899aabbccddeeff";

    @Test
    public void theAuthFrameIsMacRandomAndZerosEncryptedUnderTheKey() throws Exception {
        // The MAC gives 6 bytes and the random value 4, so 6 zero bytes fill out the 16-byte
        // block.
        byte[] frame = TransferCommandUtil.getAuthBytes("C0FFEE123456", "1A2B3C4D", KEY);

        assertEquals(19, frame.length);
        // 0x13 is 19, the frame's own length; command frames carry 0x14 for their 20 bytes in the
        // same way.
        assertArrayEquals(new byte[]{0x51, 0x13, 0x11}, Arrays.copyOf(frame, 3));
        // ECB with no padding, so the 16 encrypted bytes decrypt as exactly one block.
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(HexUtil.decodeHex(KEY.toCharArray()), "AES"));
        assertEquals("c0ffee1234561a2b3c4d000000000000", HexUtil.encodeHexStr(aes.doFinal(frame, 3, 16)));
    }

    @Test
    public void commandFramesCarryTheOrderNumberTheCodesLowBytesAndTheirOperation() {
        // order 10999 = 00 00 2a f7; code 17654321 = 01 0d 62 31, of which the box gets 0d 62 31
        byte[] open = TransferCommandUtil.getOpenBytes("10999", "17654321");
        byte[] close = TransferCommandUtil.getCloseBytes("10999", "17654321");
        byte[] whistle = TransferCommandUtil.getWhistleBytes("10999", "17654321");

        byte[] common = {0x51, 0x14, (byte) 0x80, 0x10, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x2a, (byte) 0xf7, 0x0d, 0x62, 0x31, 0x00, 0x00, 0x00, 0x00};
        byte[] expected = common.clone();
        // Open differs from close only at index 16, which is 0xff.
        expected[16] = (byte) 0xff;
        assertArrayEquals(expected, open);
        assertArrayEquals(common, close);
        // Whistle is the open frame with 0x12 at index 4, so it keeps the 0xff too.
        expected[4] = 0x12;
        assertArrayEquals(expected, whistle);
    }

    @Test
    public void noOpenFrameWithoutAnOrderOrCode() {
        // Either value empty gives null instead of a frame.
        assertNull(TransferCommandUtil.getOpenBytes("", "654321"));
        assertNull(TransferCommandUtil.getOpenBytes("10999", ""));
    }

    @Test
    public void hexTextAndBytesConvertBothWaysAndBadTextIsRefused() {
        // Decoding takes either letter case; encoding writes lower case.
        assertArrayEquals(new byte[]{0x51, (byte) 0xab, 0x00}, HexUtil.decodeHex("51Ab00".toCharArray()));
        assertEquals("51ab00", HexUtil.encodeHexStr(new byte[]{0x51, (byte) 0xab, 0x00}));
        // An odd number of digits and a non-hex character are both refused.
        for (String bad : new String[]{"51A", "51:A"}) {
            try {
                HexUtil.decodeHex(bad.toCharArray());
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void aesTakesAHexKeyOrTheKeysTextAndWholeBlocksOnly() throws Exception {
        // FIPS-197 appendix C.1
        byte[] plain = HexUtil.decodeHex("00112233445566778899aabbccddeeff".toCharArray());
        assertEquals("69c4e0d86a7b0430d8cdb78070b4c55a",
                HexUtil.encodeHexStr(AESUtil.encrypt(plain, "000102030405060708090a0b0c0d0e0f")));

        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("car-box-key-0001".getBytes("UTF-8"), "AES"));
        // A key that is not hex text is used as its UTF-8 bytes; these 16 characters give 16
        // bytes.
        assertArrayEquals(aes.doFinal(plain), AESUtil.encrypt(plain, "car-box-key-0001"));

        try {
            // Ten bytes are not a whole 16-byte block, and no padding is added, so encryption is
            // refused.
            AESUtil.encrypt(new byte[10], KEY);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
