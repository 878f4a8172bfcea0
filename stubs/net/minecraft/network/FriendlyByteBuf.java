// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf: written in full, then read
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] data;
    private int read;

    private int next() {
        if (data == null) data = out.toByteArray();
        return data[read++] & 0xFF;
    }

    public void writeBoolean(boolean value) { out.write(value ? 1 : 0); }
    public boolean readBoolean() { return next() != 0; }

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public int m_130242_() {
        int value = 0;
        int b;
        int shift = 0;
        do {
            b = next();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    /**
     * maxLength is ignored here; Minecraft throws when the string is longer than it.
     */
    public void m_130072_(String value, int maxLength) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        out.writeBytes(bytes);
    }

    public String m_130136_(int maxLength) {
        int length = m_130242_();
        String value = new String(data, read, length, StandardCharsets.UTF_8);
        read += length;
        return value;
    }

    /**
     * Writes three varints, where Minecraft packs the position into one long.
     */
    public void m_130064_(BlockPos pos) {
        m_130130_(pos.m_123341_());
        m_130130_(pos.m_123342_());
        m_130130_(pos.m_123343_());
    }

    public BlockPos m_130135_() { return new BlockPos(m_130242_(), m_130242_(), m_130242_()); }
}
