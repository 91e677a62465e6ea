/*
 * Keeps a fixed-size byte ring of PCM audio, with every method except the buffer-length pair
 * synchronized. putDataToPcmBuffer copies in at the write offset mReadTo, wrapping to index 0.
 * getDataFromPcmBuffer copies out from the read offset mReadFrom. mPcmBufferLen counts the unread
 * bytes between the two, and when writes outrun reads the oldest audio is overwritten.
 * setBufferLen only changes mBufferSize, and the array takes that size the next time init runs.
 */
package com.lge.aip.engine.hybridtwd;

import android.util.Log;

import java.util.Arrays;

class CustomCircularBuffer {
    private static final String TAG = "CustomCircularBuffer";
    /**
     * 32000 bytes count as one second of audio (2 * 1 * 16000), so the default ring holds 60
     * seconds, 1,920,000 bytes.
     */
    private static final int PCM_ONE_SEC = 2 * 1 * 16000;
    private static final int RING_BUFFER_SIZE = PCM_ONE_SEC * 60; // 2MB

    /**
     * mReadFrom is the next byte to read and mReadTo the next byte to write; mPcmBufferLen, the
     * unread count, stays between 0 and mBufferSize after each put.
     */
    private int mReadFrom = 0;
    private int mReadTo = 0;
    private int mPcmBufferLen;
    private byte[] mPcmBuffer;
    private int mBufferSize = RING_BUFFER_SIZE;

    public CustomCircularBuffer() {
        init();
    }

    public synchronized void init() {
        mPcmBuffer = new byte[mBufferSize];
        mReadFrom = 0;
        mReadTo = 0;
        mPcmBufferLen = 0;
    }

    public synchronized byte[] getDataFromPcmBuffer(int bytes) {
        // A request for more bytes than are buffered returns null and leaves the read offset and
        // count untouched.
        if (mPcmBufferLen < bytes) {
            return null;
        }

        byte[] bufForStt = new byte[bytes];

        try {
            // Wrap case: with size 100, mReadFrom 90 and 20 bytes, 10 bytes come from 90..99 and
            // 10 from 0..9.
            if (mReadFrom + bytes > mBufferSize) { // 넣어줘야 할 버퍼가 맨 마지막에서 처음으로 넘어가야 할 때
                int block1Size = mBufferSize - mReadFrom;
                int block2Size = bytes - block1Size;
                System.arraycopy(mPcmBuffer, mReadFrom, bufForStt, 0, block1Size);
                System.arraycopy(mPcmBuffer, 0, bufForStt, block1Size, block2Size);
            } else {
                System.arraycopy(mPcmBuffer, mReadFrom, bufForStt, 0, bytes);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.w(TAG, "getDataFromPcmBuffer:exception:", e);
            return null;
        }

        // The offset and count move only after the copy succeeded, so a caught exception consumes
        // nothing.
        mReadFrom = (mReadFrom + bytes) % mBufferSize;
        mPcmBufferLen -= bytes;
        return bufForStt;
    }

    public synchronized void putDataToPcmBuffer(byte[] pcm) {
        // Input longer than the whole ring keeps only its last mBufferSize bytes, since the
        // earlier ones would be overwritten anyway.
        if (pcm.length > mBufferSize) {
            pcm = Arrays.copyOfRange(pcm, pcm.length - mBufferSize, pcm.length);
        }
        if (mReadTo + pcm.length > mBufferSize) { // 넣어줘야 할 버퍼가 맨 마지막에서 처음으로 넘어가야 할 때
            int block1Size = mBufferSize - mReadTo;
            int block2Size = pcm.length - block1Size;
            System.arraycopy(pcm, 0, mPcmBuffer, mReadTo, block1Size);
            System.arraycopy(pcm, block1Size, mPcmBuffer, 0, block2Size);
        } else {
            System.arraycopy(pcm, 0, mPcmBuffer, mReadTo, pcm.length);
        }
        mReadTo = (mReadTo + pcm.length) % mBufferSize;
        mPcmBufferLen += pcm.length;
        // On overflow the oldest bytes were overwritten, so the read offset jumps to the write
        // offset, the oldest surviving byte; size 100 holding 90 plus a 30-byte put clamps the
        // count to 100.
        if (mPcmBufferLen > mBufferSize) {
            mPcmBufferLen = mBufferSize;
            mReadFrom = mReadTo;
        }
    }

    public synchronized int getReadFrom() {
        return mReadFrom;
    }

    public synchronized int getReadTo() {
        return mReadTo;
    }

    public synchronized void setReadFrom(int readFrom) {
        mReadFrom = readFrom;
    }

    /**
     * Moves the read offset back by bytes, wrapping below zero, and counts those bytes as unread
     * again: read offset 10, 30 bytes, size 100 gives 80.
     */
    public synchronized void setEpdSkipBytes(int bytes) {
        if (mReadFrom - bytes >= 0) {
            mReadFrom = mReadFrom - bytes;
        } else {
            mReadFrom = mReadFrom - bytes + mBufferSize;
        }

        mPcmBufferLen += bytes;
        Log.d(TAG, "[setEpdSkipBytes] mReadFrom:" + mReadFrom);
    }

    public synchronized void setReadTo(int readTo) {
        mReadTo = readTo;
    }

    /**
     * Not synchronized; zero or negative seconds fall back to 60.
     */
    public void setBufferLen(int internalBufferLenSec) {
        if (internalBufferLenSec <= 0) {
            Log.w(TAG, "setBufferLen: given internalBufferLen is not valid, default value 60s used.");
            internalBufferLenSec = 60;
        }
        mBufferSize = internalBufferLenSec * PCM_ONE_SEC;
        Log.d(TAG, "setBufferLen: " + mBufferSize);
    }

    public int getBufferSize() {
        return mBufferSize;
    }
}
