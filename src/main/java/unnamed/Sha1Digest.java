/*
 * Computes the 20-byte hash of a whole byte array in one call. digest copies initialState into
 * state and pads the input into 64-byte blocks that end with its bit length. Each block is
 * expanded from 16 to 80 words and run through 80 rounds, and the result is added into state.
 * state is then written out big-endian. state and words are instance fields reused by every call,
 * so one instance handles one digest at a time.
 */
package unnamed;

/**
 * SHA-1 message digest.
 */
public final class Sha1Digest {
    /**
     * These are the standard starting words. They are copied into state at the start of every
     * digest, so an instance can be reused.
     */
    private final int[] initialState = new int[]{1732584193, -271733879, -1732584194, 271733878, -1009589776};
    private int[] state;
    private int[] words;

    public Sha1Digest() {
        this.state = new int[5];
        this.words = new int[80];
    }

    private static int rotateLeft(int value, int bits) {
        return value << bits | value >>> 32 - bits;
    }

    public final byte[] digest(byte[] input) {
        System.arraycopy(this.initialState, 0, this.state, 0, this.initialState.length);
        int length = input.length;
        int remainder = length % 64;
        int zeroCount;
        int paddedLength;
        // pad so that the message plus the 0x80 byte, zeros and 8 length bytes fill whole 64-byte blocks
        if(remainder < 56) {
            // For example, 3 bytes give 52 zeros and 64 bytes in total (3 + 1 + 52 + 8), and 56
            // bytes give 63 zeros and 128 bytes in total. Empty input pads to a single 64-byte
            // block.
            zeroCount = 55 - remainder;
            paddedLength = length - remainder + 64;
        } else if(remainder == 56) {
            zeroCount = 63;
            paddedLength = length + 8 + 64;
        } else {
            zeroCount = 63 - remainder + 56;
            paddedLength = length + 64 - remainder + 64;
        }

        byte[] padded = new byte[paddedLength];
        System.arraycopy(input, 0, padded, 0, length);
        int pos = length + 1;
        padded[length] = -128;

        for(int i = 0; i < zeroCount; ++i) {
            padded[pos] = 0;
            ++pos;
        }

        // message length in bits, big-endian
        long bitLength = length * 8L;
        byte lowByte = (byte)(bitLength & 255L);
        byte secondByte = (byte)(bitLength >> 8 & 255L);
        padded[pos] = (byte)(bitLength >> 56);
        padded[pos + 1] = (byte)(bitLength >> 48 & 255L);
        padded[pos + 2] = (byte)(bitLength >> 40 & 255L);
        padded[pos + 3] = (byte)(bitLength >> 32 & 255L);
        padded[pos + 4] = (byte)(bitLength >> 24 & 255L);
        padded[pos + 5] = (byte)(bitLength >> 16 & 255L);
        // The two low bytes computed above go into the last two slots. For a 3-byte input the bit
        // length is 24, so only the final byte is nonzero.
        padded[pos + 6] = secondByte;
        padded[pos + 7] = lowByte;
        int blockCount = padded.length / 64;

        for(int block = 0; block < blockCount; ++block) {
            for(int i = 0; i < 16; ++i) {
                int offset = block * 64 + i * 4;
                // Each word is read big-endian from four bytes, and & 255 undoes Java's sign
                // extension of bytes.
                this.words[i] = (padded[offset] & 255) << 24 | (padded[offset + 1] & 255) << 16 | (padded[offset + 2] & 255) << 8 | padded[offset + 3] & 255;
            }

            for(int i = 16; i <= 79; ++i) {
                // Each further word is the XOR of four earlier words, rotated left by one bit.
                this.words[i] = rotateLeft(this.words[i - 3] ^ this.words[i - 8] ^ this.words[i - 14] ^ this.words[i - 16], 1);
            }

            // Working copy: state changes only when the block's result is added at the end.
            int[] work = new int[5];

            for(int i = 0; i < work.length; ++i) {
                work[i] = this.state[i];
            }

            for(int i = 0; i <= 19; ++i) {
                // Rounds 0–19 use a choose function: where a bit of work[1] is set, the bit of
                // work[2] is taken, and elsewhere the bit of work[3].
                int temp = rotateLeft(work[0], 5) + (~work[1] & work[3] | work[2] & work[1]) + work[4] + this.words[i] + 1518500249;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for(int i = 20; i <= 39; ++i) {
                // Rounds 20–39 and 60–79 use plain XOR parity of work[1], work[2] and work[3].
                int temp = rotateLeft(work[0], 5) + (work[1] ^ work[2] ^ work[3]) + work[4] + this.words[i] + 1859775393;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for(int i = 40; i <= 59; ++i) {
                // Rounds 40–59 use majority, where each bit is set if at least two of work[1..3]
                // have it set. The negative literals here and below are unsigned round constants
                // written as signed int.
                int temp = rotateLeft(work[0], 5) + (work[1] & work[3] | work[1] & work[2] | work[2] & work[3]) + work[4] + this.words[i] - 1894007588;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for(int i = 60; i <= 79; ++i) {
                int temp = rotateLeft(work[0], 5) + (work[1] ^ work[2] ^ work[3]) + work[4] + this.words[i] - 899497514;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for(int i = 0; i < work.length; ++i) {
                // int addition wraps modulo 2^32, which is what the chaining addition requires.
                this.state[i] += work[i];
            }

            for(int i = 0; i < this.words.length; ++i) {
                this.words[i] = 0;
            }
        }

        byte[] result = new byte[20];

        for(int i = 0; i < this.state.length; ++i) {
            int value = this.state[i];
            int offset = i * 4;
            // Each state word is written big-endian, and the five words fill the 20 result bytes.
            result[offset] = (byte)(value >>> 24);
            result[offset + 1] = (byte)(value >>> 16);
            result[offset + 2] = (byte)(value >>> 8);
            result[offset + 3] = (byte)value;
        }

        return result;
    }
}
