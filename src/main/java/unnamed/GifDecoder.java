/*
 * Decodes a GIF stream synchronously in run(), building a linked list of full-size frames starting
 * at firstFrame. decode() reads the header and optional global color table, then readContents()
 * walks the blocks: control extensions set per-frame delay, disposal and transparency, and each
 * image block is LZW-decoded into indexedPixels and composited over the prior canvas. The callback
 * receives onValue(frameCount) after each frame and onValue(-1) once at the end, whether the
 * decode succeeded, failed or had no input. status is 0 while reading, 1 on a format or read
 * error, 2 for null input and -1 after a complete decode.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class GifDecoder implements Runnable {
  public int width; // full image width
  public int height; // full image height
  /**
   * 0 while decoding; hasError() treats every nonzero value as an error, so -1 after success also
   * halts further reads.
   */
  int status;
  GifFrame firstFrame = null;
  int frameCount = 0; // number of decoded frames
  /**
   * Parsed by readNetscapeExtension but not used for playback.
   */
  private int loopCount = 1; // loop count from the NETSCAPE2.0 extension
  private int lastFrameHeight;
  private boolean hasGlobalColorTable;
  private boolean hasLocalColorTable;
  private int localColorTableSize; // number of entries in local color table
  private int backgroundColorIndex; // background color table index
  private int backgroundPixel; // background color
  private int prevBackgroundPixel; // previous background color
  private int pixelAspectRatio; // pixel aspect ratio byte from the header
  private int[] globalColorTable;
  private int[] activeColorTable; // global or local color table
  private int globalColorTableSize;

  GifFrame currentFrame = null;
  boolean playbackStarted = false;
  /**
   * Holds one sub-block; its length byte is at most 255, so 256 bytes always suffice.
   */
  private byte[] blockBuffer = new byte[256]; // block data buffer; max block size 2^8 - 1

  // LZW variables
  private short[] lzwPrefix; // LZW decoder prefix array
  private byte[] lzwSuffix; // LZW decoder suffix array
  /**
   * One slot more than the 4096-entry code tables, since a chain can push one extra pixel for the
   * code == available case.
   */
  private byte[] lzwPixelStack; // LZW decoder pixel stack
  private byte[] indexedPixels; // color index of each pixel
  private Bitmap currentBitmap; // current bitmap
  private Bitmap savedBitmap; // save image for old-style disposal

  private byte[] rawData = null;
  private ValueListener callback = null;

  private InputStream input;
  private int blockSize = 0; // block data buffer size

  private int disposalMethod = 0;
  private int lastDisposal = 0;
  private boolean hasTransparency = false;
  private int frameDelay = 0;
  private int[] localColorTable;
  private int transparentIndex;

  private int lastFrameTop;
  private int lastFrameWidth;
  private int lastFrameLeft;
  private int frameLeft;
  private int frameTop;
  private int frameWidth;
  private int frameHeight;

  private boolean interlaced; // interlace flag

   public GifDecoder(InputStream input, ValueListener listener) {
    this.input = input;
    this.callback = listener;
  }

  private int[] readColorTable(int ncolors) {
    // Each entry is 3 bytes (R, G, B), so a 256-color table needs 768 bytes.
    int nbytes = 3 * ncolors;
    int[] tab = null;
    byte[] rgb = new byte[nbytes];
    int n = 0;

    try {
       int count;
       // read may return fewer bytes than asked, so this loops until the table is full or the
       // stream ends.
       while (n < nbytes && (count = input.read(rgb, n, nbytes - n)) != -1) {
          n += count;
       }
    } catch (Exception e) {
       e.printStackTrace();
    }

    // A short table sets status 1 and returns null, which later fails the activeColorTable check.
    if (n < nbytes) {
       status = 1;
    } else {
       // Always 256 entries, so any byte index is in range; unset entries stay 0 and are skipped
       // when drawn.
       tab = new int[256];
       int i = 0;
       int j = 0;

       while (i < ncolors) {
          int r = (rgb[j++]) & 0xff;
          int g = (rgb[j++]) & 0xff;
          int b = (rgb[j++]) & 0xff;
          // Packs opaque ARGB: bytes 0x10, 0x20, 0x30 give 0xFF102030.
          tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
       }
    }

    return tab;
  }

  /**
   * Resets the per-decode state, so the list and tables from an earlier run are dropped.
   */
  private int decode() {
    status = 0;
    frameCount = 0;
    firstFrame = null;
    globalColorTable = null;
    localColorTable = null;

    if (input != null) {

      String id = "";
      // readByte gives -1 at end of stream, which casts to char 0xFFFF and fails the "GIF" check.
      for (int i = 0; i < 6; i++)
         id += (char) readByte();

      if (!id.startsWith("GIF")) {
         status = 1;
      } else {

         width = readShort(); // logical screen size
         height = readShort();

         int packed = readByte(); // packed fields
         hasGlobalColorTable = (packed & 0x80) != 0; // true if global color table flag is on
         // The low 3 bits give the table size as 2 << n: n = 0 gives 2 colors, n = 7 gives 256.
         globalColorTableSize = 2 << (packed & 7);
         backgroundColorIndex = readByte(); // background color index
         pixelAspectRatio = readByte(); // pixel aspect ratio

         // read global color table
         if (hasGlobalColorTable && !hasError()) {
           globalColorTable = readColorTable(globalColorTableSize);
           // Only an index inside the table sets backgroundPixel; otherwise it keeps its previous
           // value.
           if (globalColorTable != null && backgroundColorIndex >= 0 && backgroundColorIndex < globalColorTable.length) {
             backgroundPixel = globalColorTable[backgroundColorIndex];
           }
         }

      }

      if (!hasError()) {
        // readContents runs only after a good header; the final status and a single onValue(-1)
        // follow either way.
        readContents();
        if (hasError()) {
           status = 1;
           callback.onValue(-1);
        } else {
           // -1 marks a finished decode, and GifDrawable checks status when building the
           // animation.
           status = -1;
           callback.onValue(-1);
        }
      } else {
        callback.onValue(-1);
      }

      try {
        input.close();
      } catch (Exception e) {
        e.printStackTrace();
      }

    } else {
       status = 2;
       callback.onValue(-1);
    }

    return status;
  }

  private boolean hasError() {
    return status != 0;
  }

  /**
   * InputStream.read returns -1 at end of stream, which is passed on; only an exception sets
   * status 1, and then 0 is returned.
   */
  private int readByte() {
    int curByte = 0;
    try {
      curByte = input.read();
    } catch (Exception e) {
       status = 1;
    }

    return curByte;
  }

  private int readBlock() {
    // The first byte is the sub-block length (0 to 255); a 0 length is the block terminator and
    // reads nothing.
    blockSize = readByte();
    int n = 0;

    if (blockSize > 0) {
      try {
        int count = 0;

        while (n < blockSize) {
          count = input.read(blockBuffer, n, blockSize - n);

          // End-Of-File
          if (count == -1) {
             break;
          }

          n += count;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // A stream that ends mid-block sets status 1; the bytes already read stay in blockBuffer.
      if (n < blockSize) {
         status = 1;
      }
    }

    return n;
  }

  private void readContents() {

    boolean done = false;

    // Loops over top-level blocks until the trailer or an error; end of stream returns -1, which
    // falls to the default and sets status 1.
    while (!done && !hasError()) {
      int blockCode = readByte();

      switch (blockCode) {

        case 0x3b: // gif trailer
          done = true;
          break;

        case 0x21: // extension -- 33

          blockCode = readByte();

          switch (blockCode) {
            case 0xf9: // graphics control extension -- 249
               int packed = 0;

               readByte(); // block size
               packed = readByte(); // packed fields
               // Disposal sits in bits 2 to 4 of the packed byte: 0x08 gives 2.
               disposalMethod = (packed & 0x1c) >> 2; // disposal method

               if (disposalMethod == 0) {
                 disposalMethod = 1; // elect to keep old image if discretionary
               }

               hasTransparency = (packed & 1) != 0;
               // GIF delays are in hundredths of a second, so 5 becomes 50 ms.
               frameDelay = readShort() * 10; // delay in milliseconds
               transparentIndex = readByte(); // transparent color index

               readByte(); // block terminator
               break;

            case 0xff: // application extension -- 255
               // Reads the 11-byte application identifier into blockBuffer before it is compared.
               readBlock();

               String app = "";
               for (int i = 0; i < 11; i++) {
                 app += (char) blockBuffer[i];
               }

               if (app.equals("NETSCAPE2.0")) {
                 readNetscapeExtension();
               } else {
                 skipBlock(); // don't care
               }
               break;

            default: // uninteresting extension
               skipBlock();
          }

          break;

        case 0x2c: // image separator -- 44

          frameLeft = readShort();
          frameTop = readShort();
          frameWidth = readShort();
          frameHeight = readShort();

          int packed = readByte(); // pFds

          hasLocalColorTable = (packed & 0x80) != 0; // if there's a local color table
          interlaced = (packed & 0x40) != 0; // if it's interlaced
          // Same 2 << n rule as the global table.
          localColorTableSize = 2 << (packed & 7); // number of colors in local color table

          // read local
          if (hasLocalColorTable) {
             localColorTable = readColorTable(localColorTableSize);
             activeColorTable = localColorTable; // make local table active
          } else { // use global color table instead
             activeColorTable = globalColorTable; // make global table active

             // Without a local table, a background index equal to the transparent index makes the
             // background transparent (0).
             if (backgroundColorIndex == transparentIndex) {
               backgroundPixel = 0; // set background pixel to transparent
             }

          }

          if (activeColorTable == null) {
             status = 1;
          } else if (hasTransparency && (transparentIndex < 0 || transparentIndex >= activeColorTable.length)) {
             status = 1;
          }

          // The size products are checked as long so a huge frame or screen cannot overflow the
          // int array sizes below.
          if (frameLeft < 0 || frameTop < 0 || frameWidth < 0 || frameHeight < 0
              || width <= 0 || height <= 0
              || (long) frameWidth * frameHeight > Integer.MAX_VALUE
              || (long) width * height > Integer.MAX_VALUE) {
             status = 1;
          }

          int save = 0;

          if (hasTransparency && !hasError()) {
             // The shared table entry is set to 0 only while this frame is drawn, and the original
             // color is restored after compositing.
             save = activeColorTable[transparentIndex];
             activeColorTable[transparentIndex] = 0; // set transparent color if specified
          }

          if (!hasError()) {
            int npix = frameWidth * frameHeight;
            // The pixel buffer is reused across frames and grows only when a larger frame arrives.
            if ((indexedPixels == null) || (indexedPixels.length < npix)) {
               indexedPixels = new byte[npix];
            }

            if (lzwPrefix == null) {
               lzwPrefix = new short[4096];
            }

            if (lzwSuffix == null) {
               lzwSuffix = new byte[4096];
            }

            if (lzwPixelStack == null) {
               lzwPixelStack = new byte[4097];
            }

            // Decode LZW image data into indexedPixels array
            int data_size = readByte();

            // code tables hold 4096 entries (12-bit codes)
            if (data_size < 0 || data_size > 11) {
               status = 1;
               // This break leaves the switch, and the status 1 set above ends the block loop.
               break;
            }

            int clear = 1 << data_size;

            int end_of_information = clear + 1;
            // Example: data_size 2 gives clear 4, end 5, first free code 6, code_size 3 and
            // code_mask 7.
            int available = clear + 2;

            int old_code = -1;
            int code_size = data_size + 1;
            int code_mask = (1 << code_size) - 1;

            // The root codes decode to themselves: code 3 has suffix 3 and no prefix.
            for (int part = 0; part < clear; part++) {
              lzwPrefix[part] = 0; // init prefix table, initial codes have no prefixes

              lzwSuffix[part] = (byte) part;
            }

            int bi = 0, pi = 0, top = 0, first = 0;

            int bits = 0;
            int count = 0;
            int datum = 0;

            for (int i = 0; i < npix;) {

              // The stack is refilled only when empty; otherwise the loop just pops one pixel per
              // pass.
              if (top == 0) {

                // sequentially read data into pixel stack that is later popped out to pixel array
                if (bits < code_size) {

                  if (count == 0) {
                    // Sub-blocks are read on demand; a zero-length or missing block ends the image
                    // early.
                    count = readBlock();

                    if (count <= 0) {
                       break; // image is not complete
                    }

                    bi = 0; // reset block index
                  }

                  // & 0xff is applied to remove the sign extension of Java bytes
                  datum += (blockBuffer[bi++] & 0xff) << bits;

                  bits += 8;
                  count--;

                  continue;
                }

                int code = datum & code_mask;
                datum >>= code_size;
                bits -= code_size;

                // A code beyond the next free slot or the end code stops decoding; the rest of the
                // frame is zero-filled below.
                if ((code > available) || (code == end_of_information)) {
                   break;
                }

                // Clear resets the code width and table so new entries start again at clear + 2.
                if (code == clear) {
                  code_size = data_size + 1;
                  code_mask = (1 << code_size) - 1;
                  available = clear + 2;
                  old_code = -1;
                  continue;
                }

                // The first code after a clear is a root code, output directly with no table entry
                // added.
                if (old_code == -1) {
                  lzwPixelStack[top] = lzwSuffix[code];
                  top++;
                  old_code = code;
                  first = code;
                  continue;
                }

                int in_code = code;

                // A code not yet in the table (the KwKwK case) decodes as old_code plus its own
                // first pixel, which is pushed first.
                if (code == available) {
                  lzwPixelStack[top] = (byte) first;
                  top++;
                  code = old_code;
                }

                // Walks the prefix chain, pushing suffixes so the pixels come off the stack in
                // forward order.
                while (code > clear) {
                  lzwPixelStack[top] = lzwSuffix[code];
                  top++;
                  code = lzwPrefix[code];
                }

                first = lzwSuffix[code] & 0xff;

                // The table is full at 4096, so decoding stops instead of writing past the arrays.
                if (available >= 4096) {
                   break;
                }

                lzwPixelStack[top] = (byte) first;
                top++;
                // The new entry is the previous string plus the first pixel of the current one.
                lzwPrefix[available] = (short) old_code;
                lzwSuffix[available] = (byte) first;
                available++;

                // The width grows when the next free code reaches a power of two: with mask 7 and
                // available 8, the mask becomes 15 and the width 4 bits.
                if (((available & code_mask) == 0) && (available < 4096)) {
                  code_size++;
                  code_mask += available;
                }

                old_code = in_code;
              }

              // reading pixels into memory area
              top--;
              // set indexed pixels to be processed
              indexedPixels[pi++] = lzwPixelStack[top];
              i++;
            }

            // avoid corrupted images
            for (int j = pi; j < npix; j++) {
              // A truncated image leaves the remaining pixels as index 0 instead of stale data
              // from an earlier frame.
              indexedPixels[j] = 0;
            }

            // Consumes any sub-blocks left after the end code, up to the terminator.
            skipBlock();

            if (!hasError()) {
              frameCount++;

              // create new bitmap
              currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

              // Starts fully transparent (0); the previous canvas is copied in below when the
              // prior disposal keeps it.
              int[] bitmapPixels = new int[width * height];

              if (lastDisposal > 0) {

                // Disposal 3 restores the frame before last: when decoding frame 4, j is 2 and
                // index 1, the second frame in the list.
                if (lastDisposal == 3) {
                  // use image before last
                  int j = frameCount - 2;

                  if (j > 0) {
                    int index = j - 1;
                    GifFrame frame = firstFrame;

                    int z = 0;
                    while(frame != null) {
                      if (z == index) {
                        break;
                      }
                      frame = frame.next;
                      z++;
                    }
                    savedBitmap = (frame == null) ? null : frame.bitmap;
                  } else {
                     savedBitmap = null;
                  }
                }

                // savedBitmap is the previous frame's canvas unless disposal 3 replaced it; when
                // null the canvas stays transparent.
                if (savedBitmap != null) {
                  savedBitmap.getPixels(bitmapPixels, 0, width, 0, 0, width, height);

                  // Disposal 2 clears the previous frame's rectangle to transparent when this
                  // frame has transparency, or else to the previous background color.
                  if (lastDisposal == 2) {
                    int fillColor = 0;

                    if (!hasTransparency) {
                       fillColor = prevBackgroundPixel;
                    }

                    for (int i = 0; i < lastFrameHeight; i++) {
                      int row = lastFrameTop + i;
                      // Rows past the screen and columns past the row end are clipped so the fill
                      // stays inside the array.
                      if (row >= height) {
                        break;
                      }
                      int rowStart = row * width;
                      int fillStart = rowStart + lastFrameLeft;
                      int fillEnd = Math.min(fillStart + lastFrameWidth, rowStart + width);

                      for (int k = fillStart; k < fillEnd; k++) {
                         bitmapPixels[k] = fillColor;
                      }
                    }
                  }
                }
              }

              int pass = 1;
              int inc = 8;
              int iline = 0;

              for (int i = 0; i < frameHeight; i++) {
                int line = i;

                // Interlaced rows arrive in 4 passes: every 8th row from 0, every 8th from 4,
                // every 4th from 2, then every 2nd from 1; with 10 rows the order is 0, 8, 4, 2,
                // 6, 1, 3, 5, 7, 9.
                if (interlaced) {

                  if (iline >= frameHeight) {
                    pass++;

                    switch (pass) {
                      case 2:
                         iline = 4;
                         break;
                      case 3:
                         iline = 2;
                         inc = 4;
                         break;
                      case 4:
                         iline = 1;
                         inc = 2;
                         break;
                    }
                  }

                  line = iline;
                  iline += inc;
                }

                // Frame rows are offset by the frame's top, and lines past the screen height are
                // skipped.
                line += frameTop;

                if (line < height) {

                  int k = line * width;

                  int dest = k + frameLeft; // start of line in dest
                  int next = dest + frameWidth; // end of dest line

                  // Clips the row at the screen's right edge so pixels never spill into the next
                  // row.
                  if ((k + width) < next) {
                    next = k + width; // past dest edge
                  }

                  int sourcePixel = i * frameWidth; // start of line in source

                  while (dest < next) {
                    int index = indexedPixels[sourcePixel++] & 0xff; // map byte pixel to ARGB color
                    int color = activeColorTable[index];

                    // Color 0 (the transparent entry or an unset table slot) leaves the canvas
                    // pixel below unchanged.
                    if (color != 0) {
                      bitmapPixels[dest] = color;
                    }

                    dest++;
                  }
                }
              }

              // This is the bitmap that's set on image
              currentBitmap = Bitmap.createBitmap(bitmapPixels, width, height, Bitmap.Config.ARGB_4444);

              // Append the frame to the end of the frame list
              if (firstFrame != null) {
                GifFrame last;

                // Walks to the tail on each append, so the list keeps decode order.
                for (last = firstFrame; last.next != null; last = last.next);

                last.next = new GifFrame(currentBitmap, frameDelay);

              } else {
                firstFrame = new GifFrame(currentBitmap, frameDelay);
                // currentFrame starts at the first frame; GifDrawable moves it along when building
                // the animation.
                currentFrame = firstFrame;
              }

              if (hasTransparency) {
                activeColorTable[transparentIndex] = save;
              }

              // Remember this frame's disposal state and reset the per-frame variables
              lastDisposal = disposalMethod;
              lastFrameLeft = frameLeft;
              lastFrameTop = frameTop;
              lastFrameWidth = frameWidth;
              lastFrameHeight = frameHeight;
              savedBitmap = currentBitmap;
              prevBackgroundPixel = backgroundPixel;

              disposalMethod = 0;
              hasTransparency = false;
              frameDelay = 0;
              localColorTable = null;

              // Reports the running frame count after each frame; the final -1 comes from
              // decode().
              callback.onValue(frameCount);
            }
          }
          break;

        case 0x00:
          break;

        default:
           status = 1;
      }
    }
  }

  private void readNetscapeExtension() {
    do {
      readBlock();
      // Sub-block id 1 holds the loop count as a 16-bit little-endian value; the loop reads
      // sub-blocks until a zero-length one.
      if (blockBuffer[0] == 1) {
        // Java bytes are signed (i.e., does not know unsigned data type) -> [& 0xff]
        int lowByte = (blockBuffer[1]) & 0xff;
        int highByte = (blockBuffer[2]) & 0xff;
        loopCount = (highByte << 8) | lowByte;
      }
    } while ((blockSize > 0) && !hasError());
  }

  private int readShort() {
    // read 16-bit value, LSB first
    return readByte() | (readByte() << 8);
  }

  private void skipBlock() {
    do {
      readBlock();
    } while ((blockSize > 0) && !hasError());
  }

  public final void recycle() {

    // Unlinks each frame and drops its bitmap reference, leaving firstFrame null.
    GifFrame next = firstFrame;

    while(next != null) {
      next.bitmap = null;
      firstFrame = firstFrame.next;
      next = firstFrame;
    }

    if (null != this.input) {
      try {
        this.input.close();
      } catch (Exception e) {
      }
      this.input = null;
    }

    rawData = null;
  }

  @Override
  public final void run() {
    // An input stream takes precedence; otherwise rawData is wrapped in a stream and then
    // released.
    if (input != null) {
       decode();
    } else if (rawData != null) {
       input = new ByteArrayInputStream(rawData);
       rawData = null;
       decode();
    }
  }
}
