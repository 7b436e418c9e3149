/*
 * Parses the screen descriptor and frame layout of a GIF held in a ByteBuffer into a
 * caller-supplied header, without decoding pixel data. The caller assigns buffer and header, then
 * calls parseHeader, which reads the signature and descriptor and then walks the block stream in
 * readContents until the end code or an error. Every reader advances the shared buffer position,
 * so calls must run in stream order. Most failures set header.status to 1 rather than throwing,
 * but underflow in readShort escapes.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderParser {
    private static final String TAG = "GifHeaderParser";

    /**
     * Holds the latest sub-block; 256 bytes fit the largest length one byte can state, which is
     * 255.
     */
    public final byte[] block = new byte[256];
    public int blockSize = 0;

    public ByteBuffer buffer;
    public GifHeader header;

    @NonNull
    public final GifHeader parseHeader() {
        // header must be assigned as well, since hasError reads it.
        if (this.buffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }

        // A header that already has an error is returned as is, and no further bytes are consumed.
        if (hasError()) {
            return this.header;
        }

        readHeader();
        if (!hasError()) {
            readContents();

            if (header.frameCount < 0) {
                header.status = 1;
            }
        }

        return header;
    }

    private void readHeader() {
        StringBuilder id = new StringBuilder();

        for (int i = 0; i < 6; i++) {
            id.append((char) readByte());
        }

        // Only the first three of the six bytes are checked; the last three are consumed but
        // ignored.
        if (!id.toString().startsWith("GIF")) {
            header.status = 1;
            return;
        }

        readLSD();

        if (header.globalColorTableFlag && !hasError()) {
            header.globalColorTable = readColorTable(header.globalColorTableSize);
            if (header.globalColorTable != null) {
                // bgColorIndex comes from readByte, so it lies in 0..255 and always fits the
                // 256-entry table.
                header.backgroundColor = header.globalColorTable[header.bgColorIndex];
            }
        }
    }

    // Reads blocks until the trailer is found or an error is recorded
    private void readContents() {
        boolean done = false;
        while (!done && !hasError() && header.frameCount <= Integer.MAX_VALUE) {
            int code = readByte();

            switch (code) {
                case 44:
                    // A frame made by a preceding code 249 extension is kept so this image fills
                    // it; a new frame is made only when none exists.
                    if (header.currentFrame == null) {
                        header.currentFrame = new GifFrame();
                    }

                    readImage();
                    break;
                case 33:
                    int extensionCode = readByte();
                    switch (extensionCode) {
                        case 249:
                            header.currentFrame = new GifFrame();
                            readGraphicControlExt();
                            break;
                        case 255:
                            readBlock();
                            StringBuilder app = new StringBuilder();
                            for (int i = 0; i < 11; i++) {
                                app.append((char) block[i]);
                            }

                            if (app.toString().equals("NETSCAPE2.0")) {
                                do {
                                    readBlock();
                                    if (block[0] == 1) {
                                        // Values are read but not stored
                                        int b1 = ((int) block[1]) & 0xFF;
                                        int b2 = ((int) block[2]) & 0xFF;
                                    }
                                } while (blockSize > 0 && !hasError());
                            } else {
                                skipBlocks();
                            }
                            break;
                        case 254:
                        case 1:
                        default:
                            skipBlocks();
                    }
                    break;
                case 59:
                    done = true;
                    break;
                default:
                    // An unrecognised code sets the error status, which ends the loop at its next
                    // check; running out of bytes does the same through readByte.
                    header.status = 1;
            }
        }
    }

    private void readImage() {
        header.currentFrame.left = readShort();
        header.currentFrame.top = readShort();
        header.currentFrame.width = readShort();
        header.currentFrame.height = readShort();

        int packed = readByte();
        boolean localColorTableFlag = ((packed & 0x80) != 0);
        // The low three bits n give 2^(n+1) entries, so n=0 gives 2 and n=7 gives 256; readLSD
        // sizes the global table the same way.
        int localColorTableSize = (int) Math.pow(2, (packed & 0x07) + 1);
        header.currentFrame.interlace = ((packed & 0x40) != 0);

        if (localColorTableFlag) {
            header.currentFrame.localColorTable = readColorTable(localColorTableSize);
        } else {
            header.currentFrame.localColorTable = null;
        }

        // Marks where this frame's data begins; the next byte and the sub-blocks after it are
        // skipped, not decoded.
        header.currentFrame.bufferFrameStart = buffer.position();

        readByte();
        skipBlocks();

        if (!hasError()) {
            header.frameCount++;

            header.frames.add(header.currentFrame);
        }
    }

    private void readLSD() {
        int packed;

        header.width = readShort();
        header.height = readShort();

        packed = readByte();

        header.globalColorTableFlag = ((packed & 0x80) != 0);
        header.globalColorTableSize = (int) Math.pow(2, (packed & 0x07) + 1);
        header.bgColorIndex = readByte();

        readByte();
    }

    private void readGraphicControlExt() {
        readByte();
        int packed = readByte();

        // Bits 2 to 4 of the packed byte give the disposal value, and 0 is stored as 1.
        header.currentFrame.dispose = (packed & 0x1c) >> 2;

        if (header.currentFrame.dispose == 0) {
            header.currentFrame.dispose = 1;
        }

        header.currentFrame.transparency = (packed & 1) != 0;

        int delay = readShort();

        // The stored delay is ten times the read value, and values under 2 are replaced first: 0
        // or 1 becomes 100, while 5 becomes 50.
        if(delay < 2) {
            delay = 10;
        }
        header.currentFrame.delay = delay * 10;
        header.currentFrame.transparentColorIndex = readByte();

        readByte();
    }

    public final int readByte() {
        int curByte = 0;
        try {
            // Masking maps the signed byte to 0..255. On failure the error is recorded and 0 is
            // returned, which skipBlocks treats as an end marker.
            curByte = buffer.get() & 0xFF;
        } catch (Exception e) {
            header.status = 1;
        }

        return curByte;
    }

    public final void readBlock() {
        blockSize = readByte();

        if (blockSize > 0) {
            int n = 0;

            try {
                // One bulk get reads every remaining byte, so the loop runs once; if too few bytes
                // remain, get throws before copying anything and the error is recorded.
                while (n < blockSize) {
                    int count = blockSize - n;

                    buffer.get(block, n, count);

                    n += count;
                }
            } catch (Exception e) {
                Log.isLoggable(TAG, Log.DEBUG);

                header.status = 1;
            }
        }
    }

    @Nullable
    public final int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] lct = new byte[nbytes];

        try {
            buffer.get(lct);
            tab = new int[256];
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = ((int) lct[j++]) & 0xFF;
                int g = ((int) lct[j++]) & 0xFF;
                int b = ((int) lct[j++]) & 0xFF;
                // Packs each colour as opaque ARGB; for example r=0x12, g=0x34, b=0x56 gives
                // 0xFF123456. Entries past ncolors stay 0.
                tab[i++] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        } catch (BufferUnderflowException e) {
            Log.isLoggable(TAG, Log.DEBUG);

            header.status = 1;
        }

        return tab;
    }

    public final void skipBlocks() {
        int size;
        do {
            size = readByte();

            // The jump is clamped to the limit. The loop stops on a zero length, including the 0
            // that readByte returns once data runs out.
            int newPosition = Math.min(buffer.position() + size, buffer.limit());
            ((Buffer) buffer).position(newPosition);
        } while (size > 0);
    }

    // A status of 0 means no error has been recorded
    public final boolean hasError() {
        return header.status != 0;
    }

    /**
     * getShort follows the buffer's byte order and sign-extends, so raw values from 0x8000 up come
     * back negative; underflow is not caught here.
     */
    public final int readShort() {
        //Read 16 bit value.
        return (int) buffer.getShort();
    }
}
