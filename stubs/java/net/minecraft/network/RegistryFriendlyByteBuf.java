// Stand-in for Minecraft's RegistryFriendlyByteBuf: a byte buffer written and read in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Reads use only the constructor's bytes, so nothing written can be read back from the same
     * buffer, unlike Minecraft's.
     */
    private byte[] in;
    private int readIndex;

    public RegistryFriendlyByteBuf() {}

    public RegistryFriendlyByteBuf(byte[] bytes) { in = bytes; }

    public byte[] toByteArray() { return out.toByteArray(); }

    public void writeLong(long v) {
        for (int i = 7; i >= 0; i--) out.write((int) (v >>> (i * 8)));
    }

    public long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) v = (v << 8) | (in[readIndex++] & 0xFF);
        return v;
    }

    public void writeUUID(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
    }

    public UUID readUUID() { return new UUID(readLong(), readLong()); }

    /** Seven bits a byte, low first, the high bit set while more follow. */
    public void writeVarInt(int v) {
        while ((v & ~0x7F) != 0) {
            out.write((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        out.write(v);
    }

    public int readVarInt() {
        int v = 0;
        // This has no five-byte limit, while Minecraft throws on a longer VarInt.
        for (int shift = 0; ; shift += 7) {
            byte b = in[readIndex++];
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }
}
