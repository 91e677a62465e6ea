/*
 * Holds the display name of one POI in twenty locales, keyed by the locale tag strings declared
 * below, with an empty string for any locale that was never set. An instance is made either from a
 * POI id plus a US English name, or by filling a nested builder and calling build(), which copies
 * every builder field into a new object. getName, setName and the builder's setName all map a tag
 * to its field through the same ordered chain of exact, case-sensitive string comparisons. An
 * unknown or null tag reads as "" and writes made with it are silently dropped.
 */
package com.lge.robot.platform.util.poi.data;

import com.lge.robot.platform.data.IJsonConvertible;

/**
 * <p>
 *  POI의 명칭을 담을 객체.
 * </p>
 */
public class POIName implements IJsonConvertible {
    /**
     * These twenty tags are the only keys getName and setName recognise. Matching uses
     * String.equals, so "en-us", "en_US" or "en" match none of them and fall through to the
     * default branch.
     */
    public static final String PT_BR = "pt-BR"; // 포르투갈어 (브라질)
    public static final String ES_US = "es-US"; // 스페인어(미국)
    public static final String HI_IN = "hi-IN"; // 힌디(인도)
    public static final String TH_TH = "th-TH"; // 태국어
    public static final String FR_CA = "fr-CA"; // 프랑스어(캐나다)
    public static final String AR_XA = "ar-XA"; // 아랍어(서아시아)
    public static final String ZH_HK = "zh-HK"; // 중국어(홍콩)
    public static final String TA_IN = "ta-IN"; // 타밀(인도)
    public static final String RU_RU = "ru-RU"; // 러시아(러시아 연방)
    public static final String ES_ES = "es-ES"; // 스페인(스페인)
    public static final String VI_VN = "vi-VN"; // 베트남(베트남)
    public static final String ID_ID = "id-ID"; // 인도네시아(인도네시아)
    public static final String MS_MY = "ms-MY"; // 말레이시아(말레이시아)
    public static final String ZH_TW = "zh-TW"; // 중국어(대만)
    public static final String JA_JP = "ja-JP"; // 일본어
    public static final String EN_US = "en-US"; // 영어(미국)
    public static final String EN_GB = "en-GB"; // 영어(영국)
    public static final String EN_AU = "en-AU"; // 영어(호주)
    public static final String KO_KR = "ko-KR"; // 한국어(대한민국)
    public static final String ZH_CN = "zh-CN"; // 중국어(중국)


    /**
     * Every field starts as "" so that a locale nobody set reads as empty rather than null. A null
     * passed to a constructor or to setName is stored as it is, and getName then returns null for
     * that locale.
     */
    private String poiId = "";
    private String nameJaJP = "";
    private String nameEnUs = "";
    private String nameEnGB = "";
    private String nameEnAU = "";
    private String nameKoKR = "";
    private String nameZhCN = "";
    private String namePtBR = "";
    private String nameEsUS = "";
    private String nameHiIN = "";
    private String nameThTH = "";
    private String nameFrCA = "";
    private String nameArXA = "";
    private String nameZhHK = "";
    private String nameTaIN = "";
    private String nameRuRU = "";
    private String nameEsES = "";
    private String nameViVN = "";
    private String nameIdID = "";
    private String nameMsMY = "";
    private String nameZhTW = "";

    /**
     * Copies all twenty-one builder fields exactly once, so setName calls made on the builder
     * afterwards do not reach this instance. The constructor is protected, so code outside the
     * package and subclasses gets instances through POINameBuilder.build() or the two-argument
     * constructor.
     */
    protected POIName(POINameBuilder builder) {
        this.poiId = builder.poiId;

        this.nameJaJP = builder.nameJaJP;
        this.nameEnUs = builder.nameEnUs;
        this.nameEnGB = builder.nameEnGB;
        this.nameEnAU = builder.nameEnAU;
        this.namePtBR = builder.namePtBR;
        this.nameEsUS = builder.nameEsUS;
        this.nameHiIN = builder.nameHiIN;
        this.nameThTH = builder.nameThTH;
        this.nameFrCA = builder.nameFrCA;
        this.nameArXA = builder.nameArXA;
        this.nameZhHK = builder.nameZhHK;
        this.nameTaIN = builder.nameTaIN;
        this.nameKoKR = builder.nameKoKR;
        this.nameZhCN = builder.nameZhCN;
        this.nameRuRU = builder.nameRuRU;
        this.nameEsES = builder.nameEsES;
        this.nameViVN = builder.nameViVN;
        this.nameIdID = builder.nameIdID;
        this.nameMsMY = builder.nameMsMY;
        this.nameZhTW = builder.nameZhTW;
    }

    /**
     * 1개의 언어로 POIName 생성.
     *
     * @param poiId ID
     * @param nameEnUs 영어(미국) 명칭
     */
    public POIName(String poiId, String nameEnUs) {
        // Only the id and the en-US name are assigned; the other nineteen names keep their ""
        // initial value.
        this.poiId = poiId;
        this.nameEnUs = nameEnUs;
    }

    /**
     * 언어에 따라 명칭 조회.
     *
     * @param locale 언어. [ISO 639-1]-[ISO 3166-1] 형태.
     *         Ex)  en-US, ja-JP, ko-KR 등..
     * @return 명칭. 설정 되어 있는 명칭이 없으면, 빈 문자열 반환.
     */
    public String getName(String locale) {
        // The constant is always the receiver of equals, so a null locale throws nothing and
        // reaches the final else. For example, getName("ko-KR") returns nameKoKR, while
        // getName("ko") returns "".
        if (JA_JP.equals(locale)) {
            return this.nameJaJP;
        } else if (EN_US.equals(locale)) {
            return this.nameEnUs;
        } else if (KO_KR.equals(locale)) {
            return this.nameKoKR;
        } else if (ZH_CN.equals(locale)) {
            return this.nameZhCN;
        } else if (EN_GB.equals(locale)) {
            return this.nameEnGB;
        } else if (EN_AU.equals(locale)) {
            return this.nameEnAU;
        } else if (PT_BR.equals(locale)) {
            return this.namePtBR;
        } else if (ES_US.equals(locale)) {
            return this.nameEsUS;
        } else if (HI_IN.equals(locale)) {
            return this.nameHiIN;
        } else if (TH_TH.equals(locale)) {
            return this.nameThTH;
        } else if (FR_CA.equals(locale)) {
            return this.nameFrCA;
        } else if (AR_XA.equals(locale)) {
            return this.nameArXA;
        } else if (ZH_HK.equals(locale)) {
            return this.nameZhHK;
        } else if (TA_IN.equals(locale)) {
            return this.nameTaIN;
        } else if (RU_RU.equals(locale)) {
            return this.nameRuRU;
        } else if (ES_ES.equals(locale)) {
            return this.nameEsES;
        } else if (VI_VN.equals(locale)) {
            return this.nameViVN;
        } else if (ID_ID.equals(locale)) {
            return this.nameIdID;
        } else if (MS_MY.equals(locale)) {
            return this.nameMsMY;
        } else if (ZH_TW.equals(locale)) {
            return this.nameZhTW;
        } else {
            // Reached for any tag outside the twenty constants, including null. This is also what
            // a caller gets for a known locale whose field was never filled.
            return "";
        }
    }

    /**
     * POI 명칭 설정.
     *
     * @param locale 언어. [ISO 639-1]-[ISO 3166-1] 형태.
     * @param name 해당 언어에 대한 명칭 문자열
     */
    public void setName(String locale, String name) {
        // Uses the same comparison order as getName, so every tag read there can be written here.
        // A null or unrecognised locale changes nothing and gives no signal, so callers cannot
        // tell a dropped write from a stored one.
        if (JA_JP.equals(locale)) {
            this.nameJaJP = name;
        } else if (EN_US.equals(locale)) {
            this.nameEnUs = name;
        } else if (KO_KR.equals(locale)) {
            this.nameKoKR = name;
        } else if (ZH_CN.equals(locale)) {
            this.nameZhCN = name;
        } else if (EN_GB.equals(locale)) {
            this.nameEnGB = name;
        } else if (EN_AU.equals(locale)) {
            this.nameEnAU = name;
        } else if (PT_BR.equals(locale)) {
            this.namePtBR = name;
        } else if (ES_US.equals(locale)) {
            this.nameEsUS = name;
        } else if (HI_IN.equals(locale)) {
            this.nameHiIN = name;
        } else if (TH_TH.equals(locale)) {
            this.nameThTH = name;
        } else if (FR_CA.equals(locale)) {
            this.nameFrCA = name;
        } else if (AR_XA.equals(locale)) {
            this.nameArXA = name;
        } else if (ZH_HK.equals(locale)) {
            this.nameZhHK = name;
        } else if (TA_IN.equals(locale)) {
            this.nameTaIN = name;
        } else if (RU_RU.equals(locale)) {
            this.nameRuRU = name;
        } else if (ES_ES.equals(locale)) {
            this.nameEsES = name;
        } else if (VI_VN.equals(locale)) {
            this.nameViVN = name;
        } else if (ID_ID.equals(locale)) {
            this.nameIdID = name;
        } else if (MS_MY.equals(locale)) {
            this.nameMsMY = name;
        } else if (ZH_TW.equals(locale)) {
            this.nameZhTW = name;
        }
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Collects the id and the names before an immutable-by-construction POIName is made. Each
     * build() call takes a fresh snapshot, so one builder can produce several independent POIName
     * objects. Later changes to the builder do not alter objects already built.
     */
    public static class POINameBuilder {
        private String poiId = "";
        private String nameJaJP = "";
        private String nameEnUs = "";
        private String nameEnGB = "";
        private String nameEnAU = "";
        private String namePtBR = "";
        private String nameEsUS = "";
        private String nameHiIN = "";
        private String nameThTH = "";
        private String nameFrCA = "";
        private String nameArXA = "";
        private String nameZhHK = "";
        private String nameTaIN = "";
        private String nameKoKR = "";
        private String nameZhCN = "";
        private String nameRuRU = "";
        private String nameEsES = "";
        private String nameViVN = "";
        private String nameIdID = "";
        private String nameMsMY = "";
        private String nameZhTW = "";

        /**
         * Matches the two-argument POIName constructor: only the id and en-US are set, and the
         * rest stay "" until setName fills them.
         */
        public POINameBuilder(String poiId, String nameEnUs) {
            this.poiId = poiId;
            this.nameEnUs = nameEnUs;
        }

        /**
         * 생성자.
         *
         * @param poiId POI ID
         * @param nameJaJP 일본어 명칭
         * @param nameEnUs 영어(미국) 명칭
         * @param nameEnGB 영어(영국) 명칭
         * @param nameEnAU 영어(호주) 명칭
         * @param namePtBR 포르투갈어(브라질) 명칭
         * @param nameEsUS 스페인어(미국) 명칭
         * @param nameHiIN 힌디(인도) 명칭
         * @param nameThTH 태국어(태국) 명칭
         * @param nameFrCA 프랑스어(캐나다) 명칭
         * @param nameArXA 아랍어(서아시아) 명칭
         * @param nameZhHK 중국어(홍콩) 명칭
         * @param nameTaIN 타밀어(인도) 명칭
         * @param nameKoKR 한국어(대한민국) 명칭
         * @param nameZhCN 중국어(중국) 명칭
         */
        public POINameBuilder(String poiId, String nameJaJP, String nameEnUs, String nameEnGB,
                              String nameEnAU, String namePtBR, String nameEsUS, String nameHiIN,
                              String nameThTH, String nameFrCA, String nameArXA, String nameZhHK,
                              String nameTaIN, String nameKoKR, String nameZhCN) {
            // Arguments are read in signature order, not field declaration order. nameKoKR is the
            // fourteenth argument and nameZhCN the fifteenth, so swapping positions silently
            // stores names under the wrong locale. ru-RU, es-ES, vi-VN, id-ID, ms-MY and zh-TW
            // keep "" here and can only be filled with setName.
            this.poiId = poiId;
            this.nameJaJP = nameJaJP;
            this.nameEnUs = nameEnUs;
            this.nameEnGB = nameEnGB;
            this.nameEnAU = nameEnAU;
            this.namePtBR = namePtBR;
            this.nameEsUS = nameEsUS;
            this.nameHiIN = nameHiIN;
            this.nameThTH = nameThTH;
            this.nameFrCA = nameFrCA;
            this.nameArXA = nameArXA;
            this.nameZhHK = nameZhHK;
            this.nameTaIN = nameTaIN;
            this.nameKoKR = nameKoKR;
            this.nameZhCN = nameZhCN;
        }

        /**
         * 생성자.
         *
         * @param poiId POI ID
         * @param nameJaJP 일본어 명칭
         * @param nameEnUs 영어(미국) 명칭
         * @param nameEnGB 영어(영국) 명칭
         * @param nameEnAU 영어(호주) 명칭
         * @param namePtBR 포르투갈어(브라질) 명칭
         * @param nameEsUS 스페인어(미국) 명칭
         * @param nameHiIN 힌디(인도) 명칭
         * @param nameThTH 태국어(태국) 명칭
         * @param nameFrCA 프랑스어(캐나다) 명칭
         * @param nameArXA 아랍어(서아시아) 명칭
         * @param nameZhHK 중국어(홍콩) 명칭
         * @param nameTaIN 타밀어(인도) 명칭
         * @param nameKoKR 한국어(대한민국) 명칭
         * @param nameZhCN 중국어(중국) 명칭
         * @param nameRuRU 러시아어(러시아 연방) 명칭
         */
        public POINameBuilder(String poiId, String nameJaJP, String nameEnUs, String nameEnGB,
                              String nameEnAU, String namePtBR, String nameEsUS, String nameHiIN,
                              String nameThTH, String nameFrCA, String nameArXA, String nameZhHK,
                              String nameTaIN, String nameKoKR, String nameZhCN, String nameRuRU) {
            // Same order as the fifteen-argument form, with nameRuRU added as the sixteenth
            // argument. es-ES, vi-VN, id-ID, ms-MY and zh-TW still start as "".
            this.poiId = poiId;
            this.nameJaJP = nameJaJP;
            this.nameEnUs = nameEnUs;
            this.nameEnGB = nameEnGB;
            this.nameEnAU = nameEnAU;
            this.namePtBR = namePtBR;
            this.nameEsUS = nameEsUS;
            this.nameHiIN = nameHiIN;
            this.nameThTH = nameThTH;
            this.nameFrCA = nameFrCA;
            this.nameArXA = nameArXA;
            this.nameZhHK = nameZhHK;
            this.nameTaIN = nameTaIN;
            this.nameKoKR = nameKoKR;
            this.nameZhCN = nameZhCN;
            this.nameRuRU = nameRuRU;
        }

        /**
         * Uses the same tag chain as POIName.setName but returns the builder so calls can be
         * chained. For example, new POINameBuilder("p1", "Lobby").setName(KO_KR, k).setName(JA_JP,
         * j).build() yields an object whose getName("ja-JP") returns j.
         */
        public POINameBuilder setName(String locale, String name) {
            if (JA_JP.equals(locale)) {
                this.nameJaJP = name;
            } else if (EN_US.equals(locale)) {
                this.nameEnUs = name;
            } else if (KO_KR.equals(locale)) {
                this.nameKoKR = name;
            } else if (ZH_CN.equals(locale)) {
                this.nameZhCN = name;
            } else if (EN_GB.equals(locale)) {
                this.nameEnGB = name;
            } else if (EN_AU.equals(locale)) {
                this.nameEnAU = name;
            } else if (PT_BR.equals(locale)) {
                this.namePtBR = name;
            } else if (ES_US.equals(locale)) {
                this.nameEsUS = name;
            } else if (HI_IN.equals(locale)) {
                this.nameHiIN = name;
            } else if (TH_TH.equals(locale)) {
                this.nameThTH = name;
            } else if (FR_CA.equals(locale)) {
                this.nameFrCA = name;
            } else if (AR_XA.equals(locale)) {
                this.nameArXA = name;
            } else if (ZH_HK.equals(locale)) {
                this.nameZhHK = name;
            } else if (TA_IN.equals(locale)) {
                this.nameTaIN = name;
            } else if (RU_RU.equals(locale)) {
                this.nameRuRU = name;
            } else if (ES_ES.equals(locale)) {
                this.nameEsES = name;
            } else if (VI_VN.equals(locale)) {
                this.nameViVN = name;
            } else if (ID_ID.equals(locale)) {
                this.nameIdID = name;
            } else if (MS_MY.equals(locale)) {
                this.nameMsMY = name;
            } else if (ZH_TW.equals(locale)) {
                this.nameZhTW = name;
            }
            // The builder is returned even when the locale matched nothing, so a mistyped tag in a
            // chain does not break the chain. It simply leaves that name unset.
            return this;
        }

        /**
         * Each call creates a new POIName from the builder's current field values. Calling it
         * again after more setName calls gives a second object carrying the newer names.
         */
        public POIName build() {
            return new POIName(this);
        }
    }
}
