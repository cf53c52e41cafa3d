/*
 * Holds a time-limited access token and converts it to and from byte arrays. The 24-byte token
 * block holds the key, the value and the validity period in ticks. GetBytes, SetNewTokenFromBytes
 * and ReadKeyFromBytes use that block on its own. GetSerializedBytes wraps it with a version byte,
 * four timestamps, a command version, a length-prefixed address, a length-prefixed log name and a
 * trailing server key, then scrambles the whole buffer with SelfEncode; GetTokenInfoFromBytes
 * undoes the scramble before reading. TokenValue carries a timestamp in DateTime binary form,
 * checked against the FirstDateTime–LastDateTime window, while ClientStartTime and availablePeriod
 * decide local expiry.
 */
package torlaDex.Utility;

import java.io.UnsupportedEncodingException;

public class TokenInfo {
    public long TokenKey;
    public long TokenValue;
    public DateTime ClientStartTime;
    /**
     * Length of the validity window, measured from ClientStartTime by isValid; it travels as a
     * tick count in the third slot of the token block.
     */
    private TimeSpan availablePeriod;
    public DateTime ServerStartTime;
    public DateTime FirstDateTime;
    public DateTime LastDateTime;
    public UInt16 socketCommandVersion;
    public byte[] ClientIPAddress;

    /**
     * Bytes that follow the fixed fields in ReadKeyFromBytes and GetTokenInfoFromBytes input; null
     * is written as no bytes.
     */
    public byte[] ServerKey = null;

    public IKeyFileService GetServerKeyFile = null;
    /**
     * Written as Encoding.Unicode bytes behind a one-byte length, so its encoded size must be
     * 0–255 to read back.
     */
    String LogName = "";

    /**
     * First byte of every serialized buffer; GetTokenInfoFromBytes returns null for any other
     * value.
     */
    static final byte version = 1;


    public boolean isTokenValueValid() throws Exception {
        // Accepts the token only if its time lies inside the inclusive FirstDateTime–LastDateTime
        // window. On success the lower bound moves up to this time, so a later token with an
        // earlier time is refused, and the validity clock restarts.
        DateTime tokenTime = DateTime.FromBinary(this.TokenValue);

        if (this.FirstDateTime.CompareTo(tokenTime) <= 0 &&
                tokenTime.CompareTo(this.LastDateTime) <= 0)
        {
            this.FirstDateTime = tokenTime;
            this.ClientStartTime = DateTime.UtcNow();
            return true;
        }
        return false;

    }

    public boolean isValid() {
        // A start time in the future counts as invalid, as does elapsed time strictly greater than
        // availablePeriod; elapsed time exactly equal to it still passes.
        if (this.ClientStartTime.CompareTo(DateTime.UtcNow()) > 0)
            return false;

        if (DateTime.UtcNow().Substract(this.ClientStartTime).CompareTo(this.availablePeriod) > 0)
            return false;

        return true;
    }



    public byte[] GetBytes() {
        byte[] buf=new byte[3 * 8];
        CommonUtil.ByteCopy(BitConverter.GetBytes(this.TokenKey),buf,8,0,0);
        CommonUtil.ByteCopy(BitConverter.GetBytes(this.TokenValue),buf,8,8,0);
        CommonUtil.ByteCopy(BitConverter.GetBytes(this.availablePeriod.Ticks()),buf,8,16,0);
        return buf;
    }

    public byte[] GetNewValidTokenBytes() throws Exception {
        DateTime serverNow;
        // Estimates the current server time as ServerStartTime plus the client time elapsed since
        // ClientStartTime, stores it as the new TokenValue and returns the refreshed 24-byte
        // block.
        serverNow = new DateTime(this.ServerStartTime.GetUtcTicks(), DateTime.UTC_KIND);
        serverNow.Add(DateTime.UtcNow().Substract(this.ClientStartTime));
        this.TokenValue = serverNow.ToBinary();
        return GetBytes();
    }

    public boolean SetNewTokenFromBytes(byte[] pSource) {
        if (pSource == null) return false;
        // Bytes beyond the first 24 are ignored here; ReadKeyFromBytes keeps them as the server
        // key.
        if (pSource.length < 3 * 8) return false;
        this.TokenKey = BitConverter.ToInt64(pSource, 0);
        this.TokenValue = BitConverter.ToInt64(pSource, 8);
        this.availablePeriod = new TimeSpan(BitConverter.ToInt64(pSource, 2 * 8));
        return true;

    }

    public boolean ReadKeyFromBytes(byte[] pSource) {
        if (pSource == null) return false;
        if (pSource.length < 3 * 8) return false;
        this.TokenKey = BitConverter.ToInt64(pSource, 0);
        this.TokenValue = BitConverter.ToInt64(pSource, 8);
        this.availablePeriod = new TimeSpan(BitConverter.ToInt64(pSource, 2 * 8));
        // anything after the token block is the server key
        if (pSource.length > 3 * 8) {
            this.ServerKey = new byte[pSource.length - 3 * 8];
            CommonUtil.ByteCopy(pSource,ServerKey,pSource.length - 3 * 8, 0, 3 * 8);
        }
        // With exactly 24 bytes, ServerKey keeps whatever value it had.
        return true;

    }


    static public TokenInfo GetTokenInfoFromBytes(byte[] pSource) throws Exception
    {
        TokenInfo t = new TokenInfo();

        if (pSource == null) return null;
        // 61 bytes is the smallest valid buffer: the version byte, the 24-byte token block, four
        // 8-byte timestamps, the 2-byte command version and two one-byte lengths with an empty
        // address and log name.
        if (pSource.length < 3 * 8 + 8 * 4 + 5) return null;
        // Decoding works in place, so it runs on a copy and the caller's array stays scrambled.
        byte[] buf = new byte[pSource.length];
        CommonUtil.ByteCopy(pSource,buf,buf.length,0, 0);
        SelfDecode(buf);
        int idx = 0;
        if (buf[idx++] != version) return null;

        t.TokenKey = BitConverter.ToInt64(buf, idx);
        idx += 8;
        t.TokenValue = BitConverter.ToInt64(buf, idx);
        idx += 8;
        t.availablePeriod = new TimeSpan(BitConverter.ToInt64(buf, idx));
        idx += 8;
        t.ServerStartTime = DateTime.FromBinary(BitConverter.ToInt64(buf, idx));
        idx += 8;
        t.ClientStartTime = DateTime.FromBinary(BitConverter.ToInt64(buf, idx));
        idx += 8;
        t.FirstDateTime = DateTime.FromBinary(BitConverter.ToInt64(buf, idx));
        idx += 8;
        t.LastDateTime = DateTime.FromBinary(BitConverter.ToInt64(buf, idx));
        idx += 8;
        t.socketCommandVersion =BitConverter.ToUInt16(buf, idx);

        idx += 2;
        // length-prefixed client address, then length-prefixed log name
        t.ClientIPAddress = new byte[buf[idx++] & 0xFF];
        CommonUtil.ByteCopy(buf,t.ClientIPAddress,t.ClientIPAddress.length,0,idx);
        idx += t.ClientIPAddress.length;
        // The log name's length prefix counts bytes, not characters, and the read starts one byte
        // past the prefix.
        t.LogName = Encoding.Unicode.GetString(buf, idx + 1, buf[idx] & 0xFF);
        idx += (buf[idx] & 0xFF) + 1;
        // Whatever remains after the log name becomes the server key; if nothing remains,
        // ServerKey stays null.
        if (buf.length > idx) {
            t.ServerKey = new byte[buf.length - idx];
            CommonUtil.ByteCopy(buf,t.ServerKey,buf.length - idx,0,idx);
        }
        // The decoded client start time is replaced, so the validity window counts from when this
        // side decoded the token.
        t.ClientStartTime = DateTime.UtcNow();
        return t;
    }

    public byte[] GetSerializedBytes() throws UnsupportedEncodingException {

        byte[] logbuf = Encoding.Unicode.GetBytes(this.LogName);
        byte[] serverKey = this.ServerKey == null ? new byte[0] : this.ServerKey;

        // The fixed part is 61 bytes, matching the reader's minimum, plus the log name, address
        // and key; e.g. a 4-byte address, a 10-byte log name and no key give 75.
        byte[] buf = new byte[8 * 3 + 8 * 4 + 1 + 2 + 1 + 1 + logbuf.length + this.ClientIPAddress.length + serverKey.length];

        int idx = 0;
        buf[idx++] = version;
        CommonUtil.ByteCopy(GetBytes(),buf,3*8,idx,0);
        idx += 3 * 8;

        CommonUtil.ByteCopy(BitConverter.GetBytes(this.ServerStartTime.ToBinary()),buf,8,idx,0);
        idx += 8;
        CommonUtil.ByteCopy(BitConverter.GetBytes(this.ClientStartTime.ToBinary()),buf,8,idx,0);
        idx += 8;
        CommonUtil.ByteCopy(BitConverter.GetBytes(this.FirstDateTime.ToBinary()),buf,8,idx,0);
        idx += 8;
        CommonUtil.ByteCopy(BitConverter.GetBytes(this.LastDateTime.ToBinary()),buf,8,idx,0);
        idx += 8;
        CommonUtil.ByteCopy(this.socketCommandVersion.getBytes(),buf,2,idx,0);
        idx += 2;
        // Length prefixes are single bytes, so the address must be at most 255 bytes to read back
        // correctly.
        buf[idx++] = (byte) this.ClientIPAddress.length;
        CommonUtil.ByteCopy(this.ClientIPAddress,buf,this.ClientIPAddress.length,idx,0);
        idx += this.ClientIPAddress.length;

        buf[idx++] = (byte) logbuf.length;
        CommonUtil.ByteCopy(logbuf,buf,logbuf.length,idx,0);
        idx += logbuf.length;

        CommonUtil.ByteCopy(serverKey,buf,serverKey.length,idx,0);
        SelfEncode(buf);
        return buf;
    }

    // in-place XOR scramble; SelfDecode reverses it
    static void SelfEncode(byte[] pSource) {
        if (pSource.length <= 1) return;
        // Example with four bytes a b c d: this loop gives a^d, b^c, c, d. The next loop folds the
        // first half into the second, giving a^d, b^c, a^c^d, b^c^d. For odd lengths it also
        // covers the middle byte.
        for (int i = 0; i < pSource.length / 2; i++) {
            pSource[i] = (byte) (pSource[i] ^ pSource[pSource.length - i - 1]);

        }
        for (int i = 0; i < pSource.length / 2 + pSource.length % 2; i++) {
            pSource[pSource.length / 2 + i] = (byte) (pSource[i] ^ pSource[pSource.length / 2 + i]);

        }
    }

    static void SelfDecode(byte[] pSource) {
        if (pSource.length <= 1) return;
        // Runs the encoder's steps backwards, restoring the second half from the still-scrambled
        // first half, then the first half. Continuing the example, b^c^d ^ b^c gives d, and a^c^d
        // ^ a^d gives c.
        for (int i = pSource.length - 1; i >= pSource.length / 2; i--) {
            pSource[i] = (byte) (pSource[i] ^ pSource[i - pSource.length / 2]);

        }
        for (int i = pSource.length / 2 - 1; i >= 0; i--) {
            pSource[i] = (byte) (pSource[i] ^ pSource[pSource.length - i - 1]);

        }
    }
}
