/*
 * Splits interleaved multichannel audio frames into the per-channel arrays of a ChannelBuffer. It
 * finds a marker sample in each frame and reads the other channels in rotation after it. The byte
 * overload converts little-endian bytes to shorts and delegates to the short overload with half
 * the byte count. The marker position is kept in a static field, so every instance shares it and
 * constructing any instance resets it to -1. A frame whose marker stays at the remembered position
 * keeps that position; otherwise the position moves to the frame's last matching sample.
 */
package com.lge.robot.platform.util.audio.recorder;

import com.lge.robot.platform.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferParsing {

	
	private static final String TAG = BufferParsing.class.getSimpleName();
	private int iBufferChannel = 0;
	private short bIndicator = 0;
	final short  indicator[] = { 8191, 8191, 16382, 8192, 8190, 8189, 8188, 8193 };
	/**
	 * -1 means no position is known yet, so the first frame can never match it and takes its own
	 * last marker.
	 */
	private static int indicator_location = 0;
	private static final boolean DEBUG_MODE = true;
	

	public BufferParsing() {
		
		initBuffer();
		this.iBufferChannel = 6;
		this.bIndicator = 0x0f;
		
	}
	
	public BufferParsing(int iBufferChannel, byte bIndicator) {
		
		this.iBufferChannel = iBufferChannel;
		this.bIndicator = bIndicator;
		initBuffer();
		

	}
	
	private void initBuffer() {
		indicator_location = -1;
	}
	
	public int getiBufferChannel() {
		return iBufferChannel;
	}

	public void setiBufferChannel(int iBufferChannel) {
		this.iBufferChannel = iBufferChannel;
	}

	public short getbIndicator() {
		return bIndicator;
	}

	public void setbIndicator(short bIndicator) {
		this.bIndicator = bIndicator;
	}
	
	// attention audio buffer must be little endian
	public ChannelBuffer parsingProcess(byte[] bSourceBuffer, int nBytesReadBuffer, ChannelBuffer targetBuffer) {
		short shortmap[] = new short[bSourceBuffer.length / 2];
		 
		ByteBuffer.wrap(bSourceBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortmap);
		// The count in shorts is half the byte count: 1200 bytes read give 600 samples, which is
		// 100 frames of six.
		return parsingProcess(shortmap, nBytesReadBuffer / 2, targetBuffer);
		
	}
	
	/**
	 * Returns null, leaving the target untouched, when the source is null, the count is not
	 * positive, or Mic1 is not allocated. The count here is in samples.
	 */
	public ChannelBuffer parsingProcess(short[] shSourceBuffer, int nBytesReadBuffer, ChannelBuffer targetBuffer) {
		short shCurrentBuffer[] = new short[12];
		
		if (shSourceBuffer == null || nBytesReadBuffer <= 0) {
			logPrint("Source Buffer is null");
			return null;
			
		} else if (targetBuffer.Mic1 == null) {
			logPrint("Target Buffer is null");
			return null;
			
		}
		
		int i = 0;
		// keeps the last indicator position when a frame holds no indicator
		int temp = 0;
		int temp_location = 0;
		boolean Restore_Flag = false;
		for (int iBufferPointer = 0; iBufferPointer < nBytesReadBuffer; iBufferPointer += 6) {
			Restore_Flag = false;
			
			for (i = 0 ; i < iBufferChannel ; i++){
				shCurrentBuffer[i] = shSourceBuffer[iBufferPointer + i];	
				
				if (compareShort(shCurrentBuffer[i],indicator[0]) || compareShort(shCurrentBuffer[i],indicator[1]) 
						|| compareShort(shCurrentBuffer[i],indicator[2]) || compareShort(shCurrentBuffer[i],indicator[3]) 
						|| compareShort(shCurrentBuffer[i],indicator[4]) || compareShort(shCurrentBuffer[i],indicator[5])
						|| compareShort(shCurrentBuffer[i],indicator[6]) || compareShort(shCurrentBuffer[i],indicator[7])) {
				
					if (indicator_location == i){
						Restore_Flag = true;
						temp = i;
						temp_location = temp;
					} else {
						temp = i;
					}
				
				}
				

				
			}
			
			if (Restore_Flag ==  true){
				indicator_location = temp_location;
				temp =  temp_location;
			} else {
				Log.d(TAG,"Indicator is changed =====================================> " + Integer.toString(indicator_location));
				indicator_location = temp;	
			}
				
			// Rotates from the marker. With temp 2 and six channels, Indicator takes offset 2,
			// Mic1 offset 3, Mic2 offset 4, Mic3 offset 5, Mic4 offset 0 and PreProcessed offset
			// 1.
			targetBuffer.Indicator[iBufferPointer / 6] = shSourceBuffer[iBufferPointer + (temp % iBufferChannel)];
			targetBuffer.Mic1[iBufferPointer / 6] = shSourceBuffer[iBufferPointer + ((temp + 1) % iBufferChannel)];
			targetBuffer.Mic2[iBufferPointer / 6] = shSourceBuffer[iBufferPointer + ((temp + 2) % iBufferChannel)];
			targetBuffer.Mic3[iBufferPointer / 6] = shSourceBuffer[iBufferPointer + ((temp + 3) % iBufferChannel)];
			targetBuffer.Mic4[iBufferPointer / 6] = shSourceBuffer[iBufferPointer + ((temp + 4) % iBufferChannel)];
			targetBuffer.PreProcessed[iBufferPointer / 6] = shSourceBuffer[iBufferPointer + ((temp + 5) % iBufferChannel)];
			
		}
		
		// Re-interleaves each frame as Mic1 to Mic4, then PreProcessed, then Indicator, so the
		// marker always ends up last in AllB.
		for (i = 0; i < nBytesReadBuffer; i = i + 6) {
			targetBuffer.AllB[i] = targetBuffer.Mic1[i / 6];
			targetBuffer.AllB[i+1] = targetBuffer.Mic2[i / 6];
			targetBuffer.AllB[i+2] = targetBuffer.Mic3[i / 6];
			targetBuffer.AllB[i+3] = targetBuffer.Mic4[i / 6];
			targetBuffer.AllB[i+4] = targetBuffer.PreProcessed[i / 6];
			targetBuffer.AllB[i+5] = targetBuffer.Indicator[i / 6];
		}
		
		return targetBuffer;
	}	
	
	private void logPrint(String aMessage) {
		if (DEBUG_MODE) {
			Log.d(TAG, aMessage);
		}
		
	}
	
	private boolean compareShort(short a, short b){
		int c;
		c = Short.compare(a,b);
		if (c == 0){
		 return true;
		} else {
		 return false;	
		}
		
		
	}
	
}
