/*
 * Carries one block of microphone PCM, either as a single mono byte array or as one byte array per
 * channel. nSize is the byte length, of the first channel in the multi-channel case, and
 * nFrameSize is half of it. getMultiMicData copies out the channels flagged in chEnable, two bytes
 * per sample at a time.
 */
package com.lge.aip.engine.speech;

import android.util.Log;

import com.lge.aip.engine.base.IEngineInputData;

public class AI_VRNLP_INPUT_DATA_T implements IEngineInputData {
    static final String TAG = "VRNLP_Input";

    public byte[] paMicInput;
    public byte[][] paMicData;
    public int nSize;
    public int nFrameSize;

    public AI_VRNLP_INPUT_DATA_T() {
    }

    public AI_VRNLP_INPUT_DATA_T(byte[] input) {
        paMicInput = input;
        paMicData = null;
        nSize = input.length;
        nFrameSize = nSize / 2; /*PCM framesize*/
    }

    public AI_VRNLP_INPUT_DATA_T(byte[][] data) {
        paMicInput = null;
        paMicData = data;
        // Every channel array is taken to be as long as the first.
        nSize = data[0].length;
        nFrameSize = nSize / 2; /*PCM framesize*/
    }

    public byte[] getMonoMicData() {
        return paMicInput;
    }

    public byte[][] get4chMicData() {
        return paMicData;
    }

    public int getSize() {
        return nSize;
    }

    public int getFrameSize() {
        return nFrameSize;
    }

    /**
     * Returns 1 for mono input, the channel array count for multi-channel input, and 0 when
     * neither is set.
     */
    public int getChannelSize() {
        if (paMicInput != null) {
            return 1;
        } else if (paMicData != null) {
            return paMicData.length;
        }

        return 0;
    }

    /**
     * 전달받은 데이터 중, 지정된 채널의 데이터를 선별하여 새로운 byte배열로 반환한다
     *
     * @param chEnable 사용할 채널을 지정한다
     */
    public byte[][] getMultiMicData(int[] chEnable) {
        if (chEnable == null || chEnable.length == 0) {
            Log.w(TAG, "Enabled channel data is not ready");
            return null;
        }

        int size = 0;
        // Rows are allocated only for positively flagged channels.
        for (int ch : chEnable) {
            if (ch > 0) {
                size++;
            }
        }

        if (size < 1) {
            Log.w(TAG, "Enabled channel is not set");
            return null;
        }

        byte[][] processingData = new byte[size][nSize];
        int step = 2;
        int idxData = 0;
        int idxCh = 0;
        // For each two-byte sample, the enabled channels are visited in order and their bytes
        // appended to the current row, which rolls to the next row once nSize bytes are filled.
        // With two enabled channels a and b and nSize 4, row 0 gets sample 0 of a then of b, and
        // row 1 gets sample 1 of each. chEnable must be at least as long as paMicData.
        for (int idx = 0; idx < nSize; idx += step) {
            for (int ch = 0; ch < paMicData.length; ch++) {
                if (chEnable[ch] == 0) {
                    continue;
                }

                if (idxData >= nSize) {
                    // reset
                    idxData = 0;
                    idxCh++;
                }
                processingData[idxCh][idxData++] = paMicData[ch][idx];
                processingData[idxCh][idxData++] = paMicData[ch][idx + 1];

            }
        }

        return processingData;
    }
}
