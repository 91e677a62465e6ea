/*
 * Keeps a detection result as a JSON string in sResult and exposes, per face, a bounding box,
 * landmarks, gender and age. Every public getter first calls parseResultIfNeeded, which reads the
 * face count and uses Gson to turn the faceInfo array into private face records; the getter then
 * indexes that array. Nothing records that parsing is done, so the parse runs again on each getter
 * call.
 */
package com.lge.aip.engine.agr;

import android.graphics.Rect;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lge.aip.engine.base.IEngineResult;

import java.util.Arrays;

public class LGAI_AGREngineResult implements IEngineResult {

  /**
   * Starts at 0, so before any result is parsed getFaceNum reports zero faces; notInitialized
   * compares it with -1.
   */
  private int FaceNum = 0;
  private LGAI_AGRFaceInfo FaceInfoList[];
  private static final int NOT_INITIALIZED = -1;
  private static boolean SHOW_LANDMARK_TO_STRING = false;

  String sResult;

  public int getFaceNum() {
    parseResultIfNeeded();
    return FaceNum;
  }

  /**
   * Precondition: a result with at least idx+1 faces must have parsed, because the array is
   * indexed directly.
   */
  public int[] getFaceRect(int idx) {
    parseResultIfNeeded();
    return FaceInfoList[idx].getFaceRect();
  }

  /**
   * The scale maps the box into another coordinate space; for example, minX 10, width 20 and scale
   * 1.5 give left 15 and right 45 after int truncation.
   */
  public Rect getFaceRect(int idx, float aScale) {
    parseResultIfNeeded();
    return FaceInfoList[idx].getFaceRect(aScale);
  }

  public float[] getLandMark(int idx) {
    parseResultIfNeeded();
    // With no parsed faces or idx past the array end, this returns null instead of throwing.
    return FaceInfoList != null && idx < FaceInfoList.length ? FaceInfoList[idx].getLandmark() : null;
  }

  public String getGender(int idx) {
    parseResultIfNeeded();
    return FaceInfoList != null && idx < FaceInfoList.length ? FaceInfoList[idx].getGender() : null;
  }

  public String getAge(int idx) {
    parseResultIfNeeded();
    return FaceInfoList != null && idx < FaceInfoList.length ? FaceInfoList[idx].getAge() : null;
  }

  private void parseResultIfNeeded() {
    // Returns early, leaving earlier values unchanged, when sResult is null or the JSON is the
    // literal null.
    if (sResult == null || notInitialized()) return;
    if (new JsonParser().parse(sResult) instanceof JsonNull) return;
    JsonElement element = new JsonParser().parse(sResult);
    // The cast assumes the root is a JSON object.
    JsonObject rootObj = (JsonObject) element;

    // A JSON null faceNum keeps the previous count.
    if (!rootObj.get("faceNum").isJsonNull()) {
      FaceNum = rootObj.get("faceNum").getAsInt();
    }
    // Only the first FaceNum entries of faceInfo are read, and Gson fills minX, minY, width,
    // height, gender, age and landmark from keys of the same names.
    if (FaceNum > 0) {
      JsonArray arr = rootObj.get("faceInfo").getAsJsonArray();
      Gson gson = new Gson();
      FaceInfoList = new LGAI_AGRFaceInfo[FaceNum];

      for (int i = 0; i < FaceNum; i++) {
        JsonElement e = arr.get(i);
        FaceInfoList[i] = gson.fromJson(e, LGAI_AGRFaceInfo.class);
      }
    }
  }

  private boolean notInitialized() {
    return FaceNum == NOT_INITIALIZED;
  }

  private static class LGAI_AGRFaceInfo {
    private int minX;
    private int minY;
    private int width;
    private int height;
    private String gender;
    private String age;
    private float[] landmark;

    public String getAge() {
      return age;
    }

    public String getGender() {
      return gender;
    }

    public float[] getLandmark() {
      return landmark;
    }

    public Rect getFaceRect(float aScale) {
      return new Rect((int) (minX * aScale), (int) (minY * aScale), (int) ((minX + width) * aScale), (int) ((minY + height) * aScale));
    }

    /**
     * Returns {left, top, right, bottom}; for example, minX 5 and width 10 give rect[0] 5 and
     * rect[2] 15.
     */
    public int[] getFaceRect() {
      int rect[] = new int[4];

      rect[0] = minX;
      rect[1] = minY;
      rect[2] = minX + width;
      rect[3] = minY + height;

      return rect;
    }
  }

  @Override
  public String toString() {
    parseResultIfNeeded();
    StringBuilder b = new StringBuilder();
    int n = this.getFaceNum();
    b.append("Face num = ").append(n).append('\n');
    for (int i = 0; i < n; i++) {
      b.append("{face#").append(i);
      b.append(" Rect(").append(Arrays.toString(this.getFaceRect(i)));
      // Landmarks are printed only when this static flag is set, and it starts false.
      if (SHOW_LANDMARK_TO_STRING) {
        b.append("), Landmarks(").append(Arrays.toString(this.getLandMark(i)));
      }
      b.append(")");
      String gender = getGender(i);
      // Null or empty gender and age values are left out of the text.
      if (gender != null && gender.length() > 0) {
        b.append(" Gender=").append(gender);
      }
      String age = getAge(i);
      if (age != null && age.length() > 0) {
        b.append(" Age=").append(age);
      }
      b.append("}\n");
    }
    return b.toString();
  }
}
