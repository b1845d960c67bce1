// Stand-in for Minecraft's ByteBufCodecs, on netty's ByteBuf.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, value) -> {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length prefix is a four-byte int, whereas Minecraft writes a VarInt.
        buffer.writeInt(bytes.length).writeBytes(bytes);
    }, buffer -> buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString());
}
