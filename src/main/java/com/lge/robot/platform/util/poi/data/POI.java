package com.lge.robot.platform.util.poi.data;

import com.lge.robot.platform.data.IJsonConvertible;

import java.util.Objects;

/**
 * POI
 *
 */
public class POI implements IJsonConvertible, Comparable<POI> {
    /**
     * encoded POI ID
     */
    private String poiId = "";

    /**
     * encoded branch ID
     */
    private String branch = "";

    /**
     * encoded building index
     */
    private String buildingIndex = "";

    /**
     * encoded floor index
     */
    private String floorIndex = "";

    /**
     * encoded floor code
     */
    private String floorCode = "";

    /**
     * floor name (EN)
     */
    private String floorNameEn = "";

    /**
     * floor name (KR)
     */
    private String floorNameKr = "";

    /**
     * group
     */
    private String group = "";

    /**
     * multi-language poi name
     */
    private POIName poiName = new POIName.POINameBuilder("", "").build();

    /**
     * type
     */
    private int type = 0;

    /**
     * x position
     */
    private float positionX = 0;

    /**
     * y position
     */
    private float positionY = 0;

    /**
     * z position
     */
    private float positionZ = 0;

    /**
     * theta
     */
    private int theta = 0;

    /**
     * radius
     */
    private float radius = 0;

    /**
     * is restricted
     */
    private int isRestricted = 0;

    /**
     * description
     */
    private String attributeDesc = "";

    /**
     * telephone
     */
    private String attributeTel = "";

    /**
     * elevator Id
     */
    private String attributeElId = "";

    /**
     * elevator vendor
     */
    private String attributeElVendor = "";

    /**
     * elevator door
     */
    private String attributeElDoor = "";

    /**
     * elevator inout
     */
    private String attributeElInOut = "";

    /**
     * elevator floor list
     */
    private String attributeElFloorList = "";

    /**
     * elevator floor
     */
    private String attributeElFloor = "";

    /**
     * automatic door MAC address
     */
    private String attributeMacAddress = "";

    /**
     * automatic door company name
     */
    private String attributeCompanyName = "";

    /**
     * building transfer point destination map
     */
    private String attributeBuildingTransferPointDestMap = "";

    /**
     * building transfer point x
     */
    private float attributeBuildingTransferPointX = 0;

    /**
     * building transfer point y
     */
    private float attributeBuildingTransferPointY = 0;

    /**
     * building transfer point z
     */
    private float attributeBuildingTransferPointZ = 0;

    /**
     * building transfer point theta
     */
    private int attributeBuildingTransferPointTheta = 0;

    /**
     * Linked POI Id.
     */
    private String attributeFacilityLinkedPOI = "";

    /**
     * Candidate POI id
     */
    private String candidatePOIId = "";

    /**
     * Default Constructor
     */
    public POI() {

    }

    /**
     * Constructor using POIBuilder
     *
     * @param builder POIBuilder
     */
    protected POI(POIBuilder builder) {
        // Copies every builder field by reference. The POIName object is shared, not copied. A
        // builder used for several build calls gives all the resulting POIs the same name object,
        // and a change made to that object through one of them is seen by the others and by the
        // builder. A new field needs a line here, a default in each builder constructor, and an
        // entry in equals, hashCode and the string methods where it should appear.
        poiId = builder.poiId;
        branch = builder.branch;
        buildingIndex = builder.buildingIndex;
        floorIndex = builder.floorIndex;
        floorCode = builder.floorCode;
        floorNameEn = builder.floorNameEn;
        floorNameKr = builder.floorNameKr;
        group = builder.group;

        poiName = builder.poiName;

        type = builder.type;
        positionX = builder.positionX;
        positionY = builder.positionY;
        positionZ = builder.positionZ;
        theta = builder.theta;
        radius = builder.radius;
        isRestricted = builder.isRestricted;
        attributeDesc = builder.attributeDesc;
        attributeTel = builder.attributeTel;
        attributeElId = builder.attributeElId;
        attributeElVendor = builder.attributeElVendor;
        attributeElDoor = builder.attributeElDoor;
        attributeElInOut = builder.attributeElInOut;
        attributeElFloorList = builder.attributeElFloorList;
        attributeElFloor = builder.attributeElFloor;
        attributeMacAddress = builder.attributeMacAddress;
        attributeCompanyName = builder.attributeCompanyName;
        attributeBuildingTransferPointDestMap = builder.attributeBuildingTransferPointDestMap;
        attributeBuildingTransferPointX = builder.attributeBuildingTransferPointX;
        attributeBuildingTransferPointY = builder.attributeBuildingTransferPointY;
        attributeBuildingTransferPointZ = builder.attributeBuildingTransferPointZ;
        attributeBuildingTransferPointTheta = builder.attributeBuildingTransferPointTheta;
        attributeFacilityLinkedPOI = builder.attributeFacilityLinkedPOI;
        candidatePOIId = builder.candidatePOIId;

    }

    /**
     * get poiId
     *
     * @return poiId
     */
    public String getPOIId() {
        return poiId;
    }

    /**
     * get branch
     *
     * @return branch
     */
    public String getBranch() {
        return branch;
    }

    /**
     * get buildingIndex
     *
     * @return buildingIndex
     */
    public String getBuildingIndex() {
        return buildingIndex;
    }

    /**
     * get floorIndex
     *
     * @return floorIndex
     */
    public String getFloorIndex() {
        return floorIndex;
    }

    /**
     * get floorCode
     *
     * @return floorCode
     */
    public String getFloorCode() {
        return floorCode;
    }

    /**
     * get floorNameEn
     *
     * @return floorNameEn
     */
    public String getFloorNameEn() {
        return floorNameEn;
    }

    /**
     * get floorNameKr
     *
     * @return floorNameKr
     */
    public String getFloorNameKr() {
        return floorNameKr;
    }

    /**
     * get group
     *
     * @return group
     */
    public String getGroup() {
        return group;
    }

    /**
     * get attributeElId
     *
     * @return attributeElId
     */
    public String getAttributeELId() {
        return attributeElId;
    }

    /**
     * get attributeElVendor
     *
     * @return attributeElVendor
     */
    public String getAttributeELVendor() {
        return attributeElVendor;
    }

    /**
     * get attributeElFloorList
     *
     * @return attributeElFloorList
     */
    public String getAttributeELFloorList() {
        return attributeElFloorList;
    }

    /**
     * get attributeDesc
     *
     * @return attributeDesc
     */
    public String getAttributeDesc() {
        return attributeDesc;
    }

    /**
     * get attributeTel
     *
     * @return attributeTel
     */
    public String getAttributeTel() {
        return attributeTel;
    }

    /**
     * get radius
     *
     * @return radius
     */
    public float getRadius() {
        return radius;
    }

    /**
     * get isRestricted
     *
     * @return isRestricted
     */
    public int getIsRestricted() {
        return isRestricted;
    }

    /**
     * get name (EN)
     *
     * @return Name
     */
    public String getName() {
        // Gives the same result as getNameEn. The null check covers a name cleared by
        // setName(null) or a null POIName passed to a builder.
        if (poiName == null) {
            return "";
        }
        return poiName.getName("en-US");
    }

    /**
     * get name
     *
     * @param locale locale
     * @return Name
     */
    public String getName(String locale) {
        // Returns "" only when poiName is null. What an unknown locale tag returns is decided by
        // POIName.getName.
        if (poiName == null) {
            return "";
        }
        return poiName.getName(locale);
    }

    /**
     * get nameEn
     *
     * @return nameEn
     */
    public String getNameEn() {

        // Reads the "en-US" key, the same key setNameEn writes.
        if (poiName == null) {
            return "";
        }
        return poiName.getName("en-US");
    }

    /**
     * get nameKr
     *
     * @return nameKr
     */
    public String getNameKr() {

        // Reads the "ko-KR" key, which setNameKr and the second builder constructor write.
        if (poiName == null) {
            return "";
        }
        return poiName.getName("ko-KR");
    }

    /**
     * get positionX
     *
     * @return positionX
     */
    public float getPositionX() {
        return positionX;
    }

    /**
     * get positionY
     *
     * @return positionY
     */
    public float getPositionY() {
        return positionY;
    }

    /**
     * get theta
     *
     * @return theta
     */
    public int getTheta() {
        return theta;
    }

    /**
     * get type
     *
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * get candidate POI ID
     *
     * @return Candidate POI ID
     */
    public String getCandidatePOIId() {
        return candidatePOIId;
    }

    /**
     * get attributeElDoor
     *
     * @return attributeElDoor
     */
    public String getAttributeELDoor() {
        return attributeElDoor;
    }

    /**
     * get attributeElInOut
     *
     * @return attributeElInOut
     */
    public String getAttributeELInOut() {
        return attributeElInOut;
    }

    /**
     * get attributeMacAddress
     *
     * @return attributeMacAddress
     */
    public String getAttributeMacAddress() {
        return attributeMacAddress;
    }

    /**
     * get attributeCompanyName
     *
     * @return attributeCompanyName
     */
    public String getAttributeCompanyName() {
        return attributeCompanyName;
    }

    /**
     * get attributeElFloor
     *
     * @return attributeElFloor
     */
    public String getAttributeELFloor() {
        return attributeElFloor;
    }

    /**
     * get positionZ
     *
     * @return positionZ
     */
    public float getPositionZ() {
        return positionZ;
    }

    public String getAttributeBuildingTransferPointDestMap() {
        return attributeBuildingTransferPointDestMap;
    }

    public float getAttributeBuildingTransferPointX() {
        return attributeBuildingTransferPointX;
    }

    public float getAttributeBuildingTransferPointY() {
        return attributeBuildingTransferPointY;
    }

    public float getAttributeBuildingTransferPointZ() {
        return attributeBuildingTransferPointZ;
    }

    public int getAttributeBuildingTransferPointTheta() {
        return attributeBuildingTransferPointTheta;
    }

    public String getAttributeFacilityLinkedPOI() {
        return attributeFacilityLinkedPOI;
    }

    /**
     * set poiId
     *
     * @param poiId poiId
     */
    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    /**
     * set branch
     *
     * @param branch branch
     */
    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * set buildingIndex
     *
     * @param buildingIndex buildingIndex
     */
    public void setBuildingIndex(String buildingIndex) {
        this.buildingIndex = buildingIndex;
    }

    /**
     * set floorIndex
     *
     * @param floorIndex floorIndex
     */
    public void setFloorIndex(String floorIndex) {
        this.floorIndex = floorIndex;
    }

    /**
     * set floorCode
     *
     * @param floorCode floorCode
     */
    public void setFloorCode(String floorCode) {
        this.floorCode = floorCode;
    }

    /**
     * set floorNameEn
     *
     * @param floorNameEn floorNameEn
     */
    public void setFloorNameEn(String floorNameEn) {
        this.floorNameEn = floorNameEn;
    }

    /**
     * set floorNameKr
     *
     * @param floorNameKr floorNameKr
     */
    public void setFloorNameKr(String floorNameKr) {
        this.floorNameKr = floorNameKr;
    }

    /**
     * set group
     *
     * @param group group
     */
    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * set names
     *
     * @param poiName poiName
     */
    public void setName(POIName poiName) {

        // Accepts null. After that the name getters return "", but setNameEn and setNameKr throw.
        this.poiName = poiName;
    }

    /**
     * set EN name
     *
     * @param name name
     */
    public void setNameEn(String name) {
        // Unlike the name getters, this uses poiName without a null check. It throws
        // NullPointerException after setName(null), or when a builder constructor or setName was
        // given a null POIName.
        poiName.setName("en-US", name);
    }

    /**
     * set KR name
     *
     * @param name name
     */
    public void setNameKr(String name) {
        // Same precondition as setNameEn: poiName must be non-null. It writes the "ko-KR" key that
        // getNameKr reads.
        poiName.setName("ko-KR", name);
    }

    /**
     * set type
     *
     * @param type type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * set positionX
     *
     * @param positionX positionX
     */
    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    /**
     * set positionY
     *
     * @param positionY positionY
     */
    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    /**
     * set positionZ
     *
     * @param positionZ positionZ
     */
    public void setPositionZ(float positionZ) {
        this.positionZ = positionZ;
    }

    /**
     * set theta
     *
     * @param theta theta
     */
    public void setTheta(int theta) {
        this.theta = theta;
    }

    /**
     * set radius
     *
     * @param radius radius
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * set isRestricted
     *
     * @param isRestricted isRestricted
     */
    public void setIsRestricted(int isRestricted) {
        this.isRestricted = isRestricted;
    }

    /**
     * set attributeDesc
     *
     * @param attributeDesc attributeDesc
     */
    public void setAttributeDesc(String attributeDesc) {
        this.attributeDesc = attributeDesc;
    }

    /**
     * set attributeTel
     *
     * @param attributeTel attributeTel
     */
    public void setAttributeTel(String attributeTel) {
        this.attributeTel = attributeTel;
    }

    /**
     * set attributeElId
     *
     * @param attributeElId attributeElId
     */
    public void setAttributeElId(String attributeElId) {
        this.attributeElId = attributeElId;
    }

    /**
     * set attributeElVendor
     *
     * @param attributeElVendor attributeElVendor
     */
    public void setAttributeElVendor(String attributeElVendor) {
        this.attributeElVendor = attributeElVendor;
    }

    /**
     * set attributeElDoor
     *
     * @param attributeElDoor attributeElDoor
     */
    public void setAttributeElDoor(String attributeElDoor) {
        this.attributeElDoor = attributeElDoor;
    }

    /**
     * set attributeElInOut
     *
     * @param attributeElInOut attributeElInOut
     */
    public void setAttributeElInOut(String attributeElInOut) {
        this.attributeElInOut = attributeElInOut;
    }

    /**
     * set attributeElFloorList
     *
     * @param attributeElFloorList attributeElFloorList
     */
    public void setAttributeElFloorList(String attributeElFloorList) {
        this.attributeElFloorList = attributeElFloorList;
    }

    /**
     * set attributeElFloor
     *
     * @param attributeElFloor attributeElFloor
     */
    public void setAttributeElFloor(String attributeElFloor) {
        this.attributeElFloor = attributeElFloor;
    }

    /**
     * set attributeMacAddress
     *
     * @param attributeMacAddress attributeMacAddress
     */
    public void setAttributeMacAddress(String attributeMacAddress) {
        this.attributeMacAddress = attributeMacAddress;
    }

    /**
     * set attributeCompanyName
     *
     * @param attributeCompanyName attributeCompanyName
     */
    public void setAttributeCompanyName(String attributeCompanyName) {
        this.attributeCompanyName = attributeCompanyName;
    }

    public void setAttributeBuildingTransferPointDestMap(String attributeBuildingTransferPointDestMap) {
        this.attributeBuildingTransferPointDestMap = attributeBuildingTransferPointDestMap;
    }

    public void setAttributeBuildingTransferPointX(float attributeBuildingTransferPointX) {
        this.attributeBuildingTransferPointX = attributeBuildingTransferPointX;
    }

    public void setAttributeBuildingTransferPointY(float attributeBuildingTransferPointY) {
        this.attributeBuildingTransferPointY = attributeBuildingTransferPointY;
    }

    public void setAttributeBuildingTransferPointZ(float attributeBuildingTransferPointZ) {
        this.attributeBuildingTransferPointZ = attributeBuildingTransferPointZ;
    }

    public void setAttributeBuildingTransferPointTheta(int attributeBuildingTransferPointTheta) {
        this.attributeBuildingTransferPointTheta = attributeBuildingTransferPointTheta;
    }

    /**
     * set candidate POI ID
     *
     * @param id Candidate POI ID
     */
    public void setCandidatePOIId(String id) {
        this.candidatePOIId = id;
    }

    public void setAttributeFacilityLinkedPOI(String attributeFacilityLinkedPOI) {
        this.attributeFacilityLinkedPOI = attributeFacilityLinkedPOI;
    }

    @Override
    public String toString() {

        int poiType = getType();

        // Types 10, 201, 20, 30 and -1 add only the candidate POI ID. Type -2 (CHARGER_POSITION)
        // is not in this list and takes the plain branch, so its candidate ID is never printed.
        // Types 3, 5 and 6 print the same elevator fields. Every branch ends with "\n".
        if (poiType == 10 ||
                poiType == 201 ||
                poiType == 20 ||
                poiType == 30 ||
                poiType == -1) {

            // HOME, HOME By CHARGER, CHARGER, RETURNTRAY, INIT_FLOOR_INFO
            return getDefaultString() +
                    "  CANDIDATE_ID : " + getCandidatePOIId() +
                    "\n";
        } else if (poiType == 3) {
            // ELEVATOR
            return getDefaultString() +
                    "  ID : " + getAttributeELId() +
                    "  VENDOR : " + getAttributeELVendor() +
                    "  FLOOR : " + getAttributeELFloor() +
                    "  FLOOR_LIST : " + getAttributeELFloorList() +
                    "  DOOR : " + getAttributeELDoor() +
                    "  IN_OUT : " + getAttributeELInOut() +
                    "\n";
        } else if (poiType == 5) {
            // ELEVATOR_WAIT_POSITION
            return getDefaultString() +
                    "  ID : " + getAttributeELId() +
                    "  VENDOR : " + getAttributeELVendor() +
                    "  FLOOR : " + getAttributeELFloor() +
                    "  FLOOR_LIST : " + getAttributeELFloorList() +
                    "  DOOR : " + getAttributeELDoor() +
                    "  IN_OUT : " + getAttributeELInOut() +
                    "\n";
        } else if (poiType == 6) {
            // ELEVATOR_WAIT_POSITION_FAIL
            return getDefaultString() +
                    "  ID : " + getAttributeELId() +
                    "  VENDOR : " + getAttributeELVendor() +
                    "  FLOOR : " + getAttributeELFloor() +
                    "  FLOOR_LIST : " + getAttributeELFloorList() +
                    "  DOOR : " + getAttributeELDoor() +
                    "  IN_OUT : " + getAttributeELInOut() +
                    "\n";
        } else if (poiType == 4) {
            // AUTO_DOOR
            return getDefaultString() +
                    "  MAC_ADDRESS : " + getAttributeMacAddress() +
                    "  COMPANY_NAME : " + getAttributeCompanyName() +
                    "\n";

        } else if (poiType == 2) {
            // BUILDING_TRANSFER_POINT
            return getDefaultString() +
                    "  BD_TRANSFER_POINT_DESTMAP : " + getAttributeBuildingTransferPointDestMap() +
                    "  (" +
                    getAttributeBuildingTransferPointX() + ", " +
                    getAttributeBuildingTransferPointY() + ", " +
                    getAttributeBuildingTransferPointZ() + ") " +
                    "degree : " + getAttributeBuildingTransferPointTheta() +
                    "\n";
        } else if (poiType == 60) {
            // FACILITY
            return getDefaultString() +
                    "  linkedCpId : " + getAttributeFacilityLinkedPOI() +
                    "\n";
        } else {
            // Covers 0, -2 and any code not listed above: only the common fields from
            // getDefaultString are printed.
            return getDefaultString() + "\n";
        }
    }

    /**
     * get default string
     *
     * @return default string
     */
    public String getDefaultString() {
        // The common part of toString, with no trailing newline. Branch and isRestricted are not
        // included. NAME(EN) comes from getNameEn, and the other names are each looked up by
        // locale tag. A null string field is printed as "null".
        return "Type : " + typeToString(this.type) + "(" + getType() + ")" +
                "  ID : " + getPOIId() +
                "  BD : " + getBuildingIndex() +
                "  FLOOR INDEX : " + getFloorIndex() +
                "  CODE : " + getFloorCode() +
                "  " + getFloorNameEn() +
                "  " + getFloorNameKr() +
                "  Group : " + getGroup() +
                "  NAME(EN) : " + getNameEn() +
                "  NAME(JA_JP) : " + getName("ja-JP") +
                "  NAME(EN_GB) : " + getName("en-GB") +
                "  NAME(EN_AU) : " + getName("en-AU") +
                "  NAME(PT_BR) : " + getName("pt-BR") +
                "  NAME(ES_US) : " + getName("es-US") +
                "  NAME(HI_IN) : " + getName("hi-IN") +
                "  NAME(TH_TH) : " + getName("th-TH") +
                "  NAME(FR_CA) : " + getName("fr-CA") +
                "  NAME(AR_XA) : " + getName("ar-XA") +
                "  NAME(ZH_HK) : " + getName("zh-HK") +
                "  NAME(TA_IN) : " + getName("ta-IN") +
                "  NAME(KO_KR) : " + getName("ko-KR") +
                "  NAME(ZH_CN) : " + getName("zh-CN") +
                "  NAME(RU_RU) : " + getName("ru-RU") +
                "  NAME(ES_ES) : " + getName("es-ES") +
                "  NAME(VI_VN) : " + getName("vi-VN") +
                "  NAME(ID_ID) : " + getName("id-ID") +
                "  NAME(MS_MY) : " + getName("ms-MY") +
                "  NAME(ZH_TW) : " + getName("zh-TW") +
                "  (" + getPositionX() + ", " +
                getPositionY() + ", " +
                getPositionZ() + ") " +
                "degree : " + getTheta() +
                "  RADIUS : " + getRadius() +
                "  DESC : " + getAttributeDesc() +
                "  TEL : " + getAttributeTel();
    }

    /**
     * Check that POIField is valid
     *
     * @param poiField string value of POIField
     * @return whether or not POIField is valid
     */
    public boolean checkPOIField(String poiField) {
        // Treats null, "" and the literal "N/A" as an absent value. Anything else counts as valid,
        // including a string of only spaces. It reads no POI state, so it can check any string.
        if (poiField == null || "".equals(poiField) || "N/A".equals(poiField)) {
            return false;
        }
        return true;
    }

    /**
     * To short string
     *
     * @return the string
     */
    public String toShortString() {
        // Holds the same fields as getDefaultString, but DESC, TEL and RADIUS come before the
        // names and the result ends with "\n". The type-specific attributes and the candidate ID
        // are left out for every type.
        return "Type : " + typeToString(getType()) + "(" + getType() + ")" +
                "  ID : " + getPOIId() +
                "  BD : " + getBuildingIndex() +
                "  FLOOR INDEX : " + getFloorIndex() +
                "  CODE : " + getFloorCode() +
                "  " + getFloorNameEn() +
                "  " + getFloorNameKr() +
                "  Group : " + getGroup() +
                "  DESC : " + getAttributeDesc() +
                "  TEL : " + getAttributeTel() +
                "  RADIUS : " + getRadius() +
                "  NAME(EN) : " + getNameEn() +
                "  NAME(JA_JP) : " + getName("ja-JP") +
                "  NAME(EN_GB) : " + getName("en-GB") +
                "  NAME(EN_AU) : " + getName("en-AU") +
                "  NAME(PT_BR) : " + getName("pt-BR") +
                "  NAME(ES_US) : " + getName("es-US") +
                "  NAME(HI_IN) : " + getName("hi-IN") +
                "  NAME(TH_TH) : " + getName("th-TH") +
                "  NAME(FR_CA) : " + getName("fr-CA") +
                "  NAME(AR_XA) : " + getName("ar-XA") +
                "  NAME(ZH_HK) : " + getName("zh-HK") +
                "  NAME(TA_IN) : " + getName("ta-IN") +
                "  NAME(KO_KR) : " + getName("ko-KR") +
                "  NAME(ZH_CN) : " + getName("zh-CN") +
                "  NAME(RU_RU) : " + getName("ru-RU") +
                "  NAME(ES_ES) : " + getName("es-ES") +
                "  NAME(VI_VN) : " + getName("vi-VN") +
                "  NAME(ID_ID) : " + getName("id-ID") +
                "  NAME(MS_MY) : " + getName("ms-MY") +
                "  NAME(ZH_TW) : " + getName("zh-TW") +
                "  (" + getPositionX() + ", " +
                getPositionY() + ", " +
                getPositionZ() + ") " +
                "degree : " + getTheta() +
                "\n";
    }

    /**
     * POI type to string
     *
     * @param type POI type
     * @return the type string
     */
    public String typeToString(int type) {
        // These labels are display text for the string methods, and any code matching on them must
        // use them exactly as spelled here. Unknown codes, including 0, give "ELSE NORMAL". The
        // codes here should stay in step with the branches of toString.
        if (type == 10) {
            return "HOME";
        } else if (type == 201) {
            return "HOME By CHARGER";
        } else if (type == 20) {
            return "CHARGER";
        } else if (type == 30) {
            return "RETURNTRAY";
        } else if (type == -1) {
            return "INIT_FLOOR_INFO";
        } else if (type == -2) {
            return "CHARGER_POSITION";
        } else if (type == 3) {
            return "ELIVATOR";
        } else if (type == 5) {
            return "ELIVATOR_WAIT_POS";
        } else if (type == 6) {
            return "ELIVATOR_WAIT_POS_FAIL";
        } else if (type == 4) {
            return "AUTO_DOOR";
        } else if (type == 2) {
            return "BUILDING_TRANSFER_POINT";
        } else if (type == 60) {
            return "FACILITY";
        } else {
            return "ELSE NORMAL";
        }
    }

    /**
     * Equality covers every stored field except group and the names in locales other than en-US
     * and ko-KR. Two POIs that differ only in group, or only in their ja-JP name, are equal. Float
     * fields are checked with Float.compare, so NaN equals NaN and 0.0 differs from -0.0. Keep
     * this field set identical to the one hashed in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so an instance of a subclass can equal a
        // plain POI that has the same field values.
        if (!(o instanceof POI)) return false;
        POI poi = (POI) o;
        // The primitive fields are compared first and the strings after them. Names are read
        // through getNameEn and getNameKr, which guard against a null poiName, so a null name
        // object does not throw here.
        return getType() == poi.getType() &&
                Float.compare(poi.getPositionX(), getPositionX()) == 0 &&
                Float.compare(poi.getPositionY(), getPositionY()) == 0 &&
                Float.compare(poi.getPositionZ(), getPositionZ()) == 0 &&
                getTheta() == poi.getTheta() &&
                Float.compare(poi.getRadius(), getRadius()) == 0 &&
                getIsRestricted() == poi.getIsRestricted() &&
                Objects.equals(getPOIId(), poi.getPOIId()) &&
                Objects.equals(getBranch(), poi.getBranch()) &&
                Objects.equals(getBuildingIndex(), poi.getBuildingIndex()) &&
                Objects.equals(getFloorIndex(), poi.getFloorIndex()) &&
                Objects.equals(getFloorCode(), poi.getFloorCode()) &&
                Objects.equals(getFloorNameEn(), poi.getFloorNameEn()) &&
                Objects.equals(getFloorNameKr(), poi.getFloorNameKr()) &&
                Objects.equals(getNameEn(), poi.getNameEn()) &&
                Objects.equals(getNameKr(), poi.getNameKr()) &&
                Objects.equals(getAttributeDesc(), poi.getAttributeDesc()) &&
                Objects.equals(getAttributeTel(), poi.getAttributeTel()) &&
                Objects.equals(getAttributeELId(), poi.getAttributeELId()) &&
                Objects.equals(getAttributeELVendor(), poi.getAttributeELVendor()) &&
                Objects.equals(getAttributeELDoor(), poi.getAttributeELDoor()) &&
                Objects.equals(getAttributeELInOut(), poi.getAttributeELInOut()) &&
                Objects.equals(getAttributeELFloorList(), poi.getAttributeELFloorList()) &&
                Objects.equals(getAttributeELFloor(), poi.getAttributeELFloor()) &&
                Objects.equals(getAttributeMacAddress(), poi.getAttributeMacAddress()) &&
                Objects.equals(getAttributeCompanyName(), poi.getAttributeCompanyName()) &&
                Objects.equals(getAttributeBuildingTransferPointDestMap(), poi.getAttributeBuildingTransferPointDestMap()) &&
                Float.compare(poi.getAttributeBuildingTransferPointX(), getAttributeBuildingTransferPointX()) == 0 &&
                Float.compare(poi.getAttributeBuildingTransferPointY(), getAttributeBuildingTransferPointY()) == 0 &&
                Float.compare(poi.getAttributeBuildingTransferPointZ(), getAttributeBuildingTransferPointZ()) == 0 &&
                getAttributeBuildingTransferPointTheta() == poi.getAttributeBuildingTransferPointTheta() &&
                Objects.equals(getCandidatePOIId(), poi.getCandidatePOIId()) &&
                Objects.equals(getAttributeFacilityLinkedPOI(), poi.getAttributeFacilityLinkedPOI());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, with names included only through en-US and
        // ko-KR. If a field is added to one method and not the other, HashMap and HashSet lookups
        // stop matching equal POIs. Objects.hash boxes each float, and Float.hashCode agrees with
        // Float.compare, so 0.0 and -0.0 hash apart just as they compare apart. Every field has a
        // setter, so the hash changes when a setter runs. A POI changed while it sits in a
        // hash-based collection stays filed under its old hash.
        return Objects.hash(getPOIId(), getBranch(), getBuildingIndex(), getFloorIndex(), getFloorCode(), getFloorNameEn(), getFloorNameKr(), getNameEn(), getNameKr(), getType(), getPositionX(), getPositionY(), getPositionZ(), getTheta(), getRadius(), getIsRestricted(), getAttributeDesc(), getAttributeTel(), getAttributeELId(), getAttributeELVendor(), getAttributeELDoor(), getAttributeELInOut(), getAttributeELFloorList(), getAttributeELFloor(), getAttributeMacAddress(), getAttributeCompanyName(), getAttributeBuildingTransferPointDestMap(), getAttributeBuildingTransferPointX(), getAttributeBuildingTransferPointY(), getAttributeBuildingTransferPointZ(), getAttributeBuildingTransferPointTheta(), getCandidatePOIId(), getAttributeFacilityLinkedPOI());
    }

    /**
     * Orders POIs by type alone, ascending. With the codes used in this class a sort gives -2,
     * then -1, then 0, and so on up to 201. For example, HOME (10) against HOME By CHARGER (201)
     * gives 10 - 201 = -191, so HOME sorts first. Two POIs of the same type compare as 0 even when
     * equals is false. A TreeSet or TreeMap built on this ordering therefore keeps only one POI
     * per type. The plain subtraction gives the right sign only while the difference fits in an
     * int, which holds for every type code named here. A null argument throws
     * NullPointerException.
     */
    @Override
    public int compareTo(POI compareData) {
        /*  int types
        * Home = 10
        * Home by Charger = 201
        * Charge = 20
        * ReturnTray = 30
        * Normal = 0
        * init_floor_info = -1
        * charger_pos = -2
        */
        return this.getType() - compareData.getType();
    }

    /**
     * POIBuilder
     * POI를 만들 때 사용하는 Builder pattern이다.
     * 모든 setter 함수들은 builder를 return 하여 쉼표로 이어 붙여서 사용 가능하다.
     */
    public static class POIBuilder {

        /**
         * encoded POI ID, required field
         */
        private String poiId;

        /**
         * encoded building index, required field
         */
        private String buildingIndex;

        /**
         * encoded floor index, required field
         */
        private String floorIndex;

        /**
         * encoded branch ID, required field
         */
        private String branch;

        /**
         * encoded floor code, required field
         */
        private String floorCode;

        /**
         * floor display name (EN)
         */
        private String floorNameEn;

        /**
         * floor display name (KR)
         */
        private String floorNameKr;

        /**
         * POI group
         */
        private String group;

        /**
         * POI multi-language name
         */
        private POIName poiName;

        /**
         * POI type
         */
        private int type;

        /**
         * POI position X
         */
        private float positionX;

        /**
         * POI position Y
         */
        private float positionY;

        /**
         * POI position Z
         */
        private float positionZ;

        /**
         * POI direction
         */
        private int theta;

        /**
         * POI radius
         */
        private float radius;


        /**
         * POI is restricted
         */
        private int isRestricted;


        /**
         * POI description
         */
        private String attributeDesc;

        /**
         * POI telphone number
         */
        private String attributeTel;

        /**
         * POI elevator ID
         */
        private String attributeElId;

        /**
         * POI elevator vendor
         */
        private String attributeElVendor;

        /**
         * POI elevator door type
         */
        private String attributeElDoor;

        /**
         * POI elevator in/out type
         */
        private String attributeElInOut;

        /**
         * POI elevator floor list
         */
        private String attributeElFloorList;

        /**
         * POI elevator floor
         */
        private String attributeElFloor;

        /**
         * POI automatic door MAC address
         */
        private String attributeMacAddress;

        /**
         * POI automatic door company name
         */
        private String attributeCompanyName;

        /**
         * POI destination map for building transfer point
         */
        private String attributeBuildingTransferPointDestMap;

        /**
         * POI building transfer point x
         */
        private float attributeBuildingTransferPointX;

        /**
         * POI building transfer point y
         */
        private float attributeBuildingTransferPointY;

        /**
         * POI building transfer point z
         */
        private float attributeBuildingTransferPointZ;

        /**
         * POI building transfer point theta
         */
        private int attributeBuildingTransferPointTheta;

        /**
         * POI Linked POI Id
         */
        private String attributeFacilityLinkedPOI;

        /**
         * Candidate POI id
         */
        private String candidatePOIId;

        /**
         * Constructor with required fields
         *
         * @param poiId      encoded POI ID
         * @param branch     encoded branch ID
         * @param buildingId encoded building ID
         * @param floorId    encoded floor ID
         * @param floorCode  encoded floor code
         */
        public POIBuilder(String poiId, String branch, String buildingId, String floorId, String floorCode) {
            // The first block resets every field to "" or 0, so fields this constructor has no
            // argument for are never null. The required arguments are then assigned over those
            // defaults, and they may themselves be null.
            this.poiId = "";
            this.branch = "";
            this.buildingIndex = "";
            this.floorIndex = "";
            this.floorCode = "";
            this.floorNameEn = "";
            this.floorNameKr = "";
            this.group = "";
            this.type = 0;
            this.positionX = 0;
            this.positionY = 0;
            this.positionZ = 0;
            this.theta = 0;
            this.radius = 0;
            this.isRestricted = 0;
            this.attributeDesc = "";
            this.attributeTel = "";
            this.attributeElId = "";
            this.attributeElVendor = "";
            this.attributeElDoor = "";
            this.attributeElInOut = "";
            this.attributeElFloorList = "";
            this.attributeElFloor = "";
            this.attributeMacAddress = "";
            this.attributeCompanyName = "";
            this.attributeBuildingTransferPointDestMap = "";
            this.attributeBuildingTransferPointX = 0;
            this.attributeBuildingTransferPointY = 0;
            this.attributeBuildingTransferPointZ = 0;
            this.attributeBuildingTransferPointTheta = 0;
            this.attributeFacilityLinkedPOI = "";
            this.candidatePOIId = "";
            // Built from the poiId argument as it is at this point, with an empty second argument.
            // A later setPoiId on the builder changes only the poiId field and does not rebuild
            // this object.
            this.poiName = new POIName.POINameBuilder(poiId, "").build();

            this.poiId = poiId;
            this.branch = branch;
            this.buildingIndex = buildingId;
            this.floorIndex = floorId;
            this.floorCode = floorCode;
        }

        /**
         * Constructor with required fields
         *
         * @param poiId       encoded POI ID
         * @param branch      encoded branch ID
         * @param buildingId  encoded building ID
         * @param floorId     encoded floor ID
         * @param floorCode   encoded floor code
         * @param floorNameEn floor name (EN)
         * @param floorNameKr floor name (KR)
         * @param poiEnName   POI name (EN)
         * @param poiKrName   POI name (KR)
         * @param type        POI type
         * @param positionX   POI position X
         * @param positionY   POI position Y
         * @param positionZ   POI position Z
         * @param theta       POI direction
         * @param radius      POI radius
         * @param isRestricted   POI is restricted
         * @param description POI description
         * @param tel         POI telphone number
         */
        public POIBuilder(String poiId, String branch, String buildingId, String floorId, String floorCode,
                          String floorNameEn, String floorNameKr,
                          String poiEnName, String poiKrName, int type,
                          float positionX, float positionY, float positionZ, int theta,
                          float radius, int isRestricted, String description, String tel) {
            // Same reset as the five-argument constructor, so group and every attribute field
            // start as "" or 0.
            this.poiId = "";
            this.branch = "";
            this.buildingIndex = "";
            this.floorIndex = "";
            this.floorCode = "";
            this.floorNameEn = "";
            this.floorNameKr = "";
            this.group = "";
            this.type = 0;
            this.positionX = 0;
            this.positionY = 0;
            this.positionZ = 0;
            this.theta = 0;
            this.radius = 0;
            this.isRestricted = 0;
            this.attributeDesc = "";
            this.attributeTel = "";
            this.attributeElId = "";
            this.attributeElVendor = "";
            this.attributeElDoor = "";
            this.attributeElInOut = "";
            this.attributeElFloorList = "";
            this.attributeElFloor = "";
            this.attributeMacAddress = "";
            this.attributeCompanyName = "";
            this.attributeBuildingTransferPointDestMap = "";
            this.attributeBuildingTransferPointX = 0;
            this.attributeBuildingTransferPointY = 0;
            this.attributeBuildingTransferPointZ = 0;
            this.attributeBuildingTransferPointTheta = 0;
            this.attributeFacilityLinkedPOI = "";
            this.candidatePOIId = "";

            // The second builder argument takes poiEnName, the slot the five-argument constructor
            // leaves empty. The Korean name is added after build under "ko-KR", the key getNameKr
            // reads.
            POIName poiNameObj = new POIName.POINameBuilder(poiId, poiEnName).build();
            poiNameObj.setName("ko-KR", poiKrName);

            this.poiId = poiId;
            this.branch = branch;
            this.buildingIndex = buildingId;
            this.floorIndex = floorId;
            this.floorCode = floorCode;
            this.floorNameEn = floorNameEn;
            this.floorNameKr = floorNameKr;
            // This constructor always leaves group as "". Use setGroup to give it a value.
            this.group = "";
            this.poiName = poiNameObj;
            this.type = type;
            this.positionX = positionX;
            this.positionY = positionY;
            this.positionZ = positionZ;
            this.theta = theta;
            this.radius = radius;
            this.isRestricted = isRestricted;
            this.attributeDesc = description;
            this.attributeTel = tel;
        }

        /**
         * Constructor with required fields
         *
         * @param poiId       encoded POI ID
         * @param branch      encoded branch ID
         * @param buildingId  encoded building ID
         * @param floorId     encoded floor ID
         * @param floorCode   encoded floor code
         * @param floorNameEn floor name (EN)
         * @param floorNameKr floor name (KR)
         * @param poiName     POIName object
         * @param type        POI type
         * @param positionX   POI position X
         * @param positionY   POI position Y
         * @param positionZ   POI position Z
         * @param theta       POI direction
         * @param radius      POI radius
         * @param isRestricted  is POI restricted
         * @param description POI description
         * @param tel         POI telphone number
         */
        public POIBuilder(String poiId, String branch, String buildingId, String floorId, String floorCode,
                          String floorNameEn, String floorNameKr,
                          POIName poiName, int type,
                          float positionX, float positionY, float positionZ, int theta,
                          float radius, int isRestricted, String description, String tel) {
            // Only the attribute fields and the candidate ID get defaults here. Every other field
            // is assigned from the arguments below, so null arguments stay null.
            this.attributeElId = "";
            this.attributeElVendor = "";
            this.attributeElDoor = "";
            this.attributeElInOut = "";
            this.attributeElFloorList = "";
            this.attributeElFloor = "";
            this.attributeMacAddress = "";
            this.attributeCompanyName = "";
            this.attributeBuildingTransferPointDestMap = "";
            this.attributeBuildingTransferPointX = 0;
            this.attributeBuildingTransferPointY = 0;
            this.attributeBuildingTransferPointZ = 0;
            this.attributeBuildingTransferPointTheta = 0;
            this.attributeFacilityLinkedPOI = "";
            this.candidatePOIId = "";

            this.poiId = poiId;
            this.branch = branch;
            this.buildingIndex = buildingId;
            this.floorIndex = floorId;
            this.floorCode = floorCode;
            this.floorNameEn = floorNameEn;
            this.floorNameKr = floorNameKr;
            this.group = "";
            // The POIName is kept by reference, and null is accepted. A null name later makes
            // setNameEn and setNameKr on the built POI throw.
            this.poiName = poiName;
            this.type = type;
            this.positionX = positionX;
            this.positionY = positionY;
            this.positionZ = positionZ;
            this.theta = theta;
            this.radius = radius;
            this.isRestricted = isRestricted;
            this.attributeDesc = description;
            this.attributeTel = tel;
        }

        /**
         * Constructor with required fields
         *
         * @param poiId       encoded POI ID
         * @param branch      encoded branch ID
         * @param buildingId  encoded building ID
         * @param floorId     encoded floor ID
         * @param floorCode   encoded floor code
         * @param floorNameEn floor name (EN)
         * @param floorNameKr floor name (KR)
         * @param group       POI group
         * @param poiName     POIName object
         * @param type        POI type
         * @param positionX   POI position X
         * @param positionY   POI position Y
         * @param positionZ   POI position Z
         * @param theta       POI direction
         * @param radius      POI radius
         * @param isRestricted  is POI restricted
         * @param description POI description
         * @param tel         POI telphone number
         */
        public POIBuilder(String poiId, String branch, String buildingId, String floorId, String floorCode,
                          String floorNameEn, String floorNameKr,
                          String group, POIName poiName, int type,
                          float positionX, float positionY, float positionZ, int theta,
                          float radius, int isRestricted, String description, String tel) {
            // Same as the previous constructor, except that group comes from an argument instead
            // of being set to "".
            this.attributeElId = "";
            this.attributeElVendor = "";
            this.attributeElDoor = "";
            this.attributeElInOut = "";
            this.attributeElFloorList = "";
            this.attributeElFloor = "";
            this.attributeMacAddress = "";
            this.attributeCompanyName = "";
            this.attributeBuildingTransferPointDestMap = "";
            this.attributeBuildingTransferPointX = 0;
            this.attributeBuildingTransferPointY = 0;
            this.attributeBuildingTransferPointZ = 0;
            this.attributeBuildingTransferPointTheta = 0;
            this.attributeFacilityLinkedPOI = "";
            this.candidatePOIId = "";

            this.poiId = poiId;
            this.branch = branch;
            this.buildingIndex = buildingId;
            this.floorIndex = floorId;
            this.floorCode = floorCode;
            this.floorNameEn = floorNameEn;
            this.floorNameKr = floorNameKr;
            this.group = group;
            this.poiName = poiName;
            this.type = type;
            this.positionX = positionX;
            this.positionY = positionY;
            this.positionZ = positionZ;
            this.theta = theta;
            this.radius = radius;
            this.isRestricted = isRestricted;
            this.attributeDesc = description;
            this.attributeTel = tel;
        }

        /**
         * set POI ID
         *
         * @param poiId encoded POI ID
         * @return POIBuilder
         */
        public POIBuilder setPoiId(String poiId) {
            // Changes only the ID field. A POIName made by the five-argument constructor keeps the
            // ID it was built with.
            this.poiId = poiId;
            return this;
        }

        /**
         * set floor display name (EN)
         *
         * @param floorNameEn floor name (EN)
         * @return POIBuilder
         */
        public POIBuilder setFloorNameEn(String floorNameEn) {
            this.floorNameEn = floorNameEn;
            return this;
        }

        /**
         * set floor display name (KR)
         *
         * @param floorNameKr floor name (KR)
         * @return POIBuilder
         */
        public POIBuilder setFloorNameKr(String floorNameKr) {
            this.floorNameKr = floorNameKr;
            return this;
        }

        /**
         * set POI group
         *
         * @param group POI group
         * @return POIBuilder
         */
        public POIBuilder setGroup(String group) {
            this.group = group;
            return this;
        }

        /**
         * set POI name
         *
         * @param poiName POI multi-language name
         * @return POIBuilder
         */
        public POIBuilder setName(POIName poiName) {
            // Replaces the name object as a whole, including the ID it holds. Null is accepted.
            this.poiName = poiName;
            return this;
        }

        /**
         * set POI type
         *
         * @param type POI type
         * @return POIBuilder
         */
        public POIBuilder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * set POI position X
         *
         * @param positionX POI position X
         * @return POIBuilder
         */
        public POIBuilder setPositionX(float positionX) {
            this.positionX = positionX;
            return this;
        }

        /**
         * set POI position Y
         *
         * @param positionY POI position Y
         * @return POIBuilder
         */
        public POIBuilder setPositionY(float positionY) {
            this.positionY = positionY;
            return this;
        }

        /**
         * set POI position Z
         *
         * @param positionZ POI position Z
         * @return POIBuilder
         */
        public POIBuilder setPositionZ(float positionZ) {
            this.positionZ = positionZ;
            return this;
        }

        /**
         * set POI theta (direction)
         *
         * @param theta POI direction
         * @return POIBuilder
         */
        public POIBuilder setTheta(int theta) {
            this.theta = theta;
            return this;
        }

        /**
         * set POI radius
         *
         * @param radius POI radius
         * @return POIBuilder
         */
        public POIBuilder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        /**
         * set whether or not POI is restricted
         *
         * @param isRestricted is POI restricted
         * @return POIBuilder
         */
        public POIBuilder setIsRestricted(int isRestricted) {
            this.isRestricted = isRestricted;
            return this;
        }

        /**
         * set POI description
         *
         * @param attributeDesc attributeDesc
         * @return POIBuilder
         */
        public POIBuilder setAttributeDesc(String attributeDesc) {
            this.attributeDesc = attributeDesc;
            return this;
        }

        /**
         * set POI telphon number
         *
         * @param attributeTel attributeTel
         * @return POIBuilder
         */
        public POIBuilder setAttributeTel(String attributeTel) {
            this.attributeTel = attributeTel;
            return this;
        }

        /**
         * set elevator ID
         *
         * @param attributeElId attributeElId
         * @return POIBuilder
         */
        public POIBuilder setAttributeElId(String attributeElId) {
            this.attributeElId = attributeElId;
            return this;
        }

        /**
         * set elevator vendor
         *
         * @param attributeElVendor attributeElVendor
         * @return POIBuilder
         */
        public POIBuilder setAttributeElVendor(String attributeElVendor) {
            this.attributeElVendor = attributeElVendor;
            return this;
        }

        /**
         * set elevator door type
         *
         * @param attributeElDoor attributeElDoor
         * @return POIBuilder
         */
        public POIBuilder setAttributeElDoor(String attributeElDoor) {
            this.attributeElDoor = attributeElDoor;
            return this;
        }

        /**
         * set elevator in/out type
         *
         * @param attributeElInOut attributeElInOut
         * @return POIBuilder
         */
        public POIBuilder setAttributeElInOut(String attributeElInOut) {
            this.attributeElInOut = attributeElInOut;
            return this;
        }

        /**
         * set elevator floor list
         *
         * @param attributeElFloorList attributeElFloorList
         * @return POIBuilder
         */
        public POIBuilder setAttributeElFloorList(String attributeElFloorList) {
            this.attributeElFloorList = attributeElFloorList;
            return this;
        }

        /**
         * set elevator floor
         *
         * @param attributeElFloor attributeElFloor
         * @return POIBuilder
         */
        public POIBuilder setAttributeElFloor(String attributeElFloor) {
            this.attributeElFloor = attributeElFloor;
            return this;
        }


        /**
         * set automatic door MAC address
         *
         * @param attributeMacAddress attributeMacAddress
         * @return POIBuilder
         */
        public POIBuilder setAttributeMacAddress(String attributeMacAddress) {
            this.attributeMacAddress = attributeMacAddress;
            return this;
        }

        /**
         * set automatic door company name
         *
         * @param attributeCompanyName attributeCompanyName
         * @return POIBuilder
         */
        public POIBuilder setAttributeCompanyName(String attributeCompanyName) {
            this.attributeCompanyName = attributeCompanyName;
            return this;
        }

        public POIBuilder setAttributeBuildingTransferPointDestMap(String attributeBuildingTransferPointDestMap) {
            this.attributeBuildingTransferPointDestMap = attributeBuildingTransferPointDestMap;
            return this;
        }

        public POIBuilder setAttributeBuildingTransferPointX(float attributeBuildingTransferPointX) {
            this.attributeBuildingTransferPointX = attributeBuildingTransferPointX;
            return this;
        }

        public POIBuilder setAttributeBuildingTransferPointY(float attributeBuildingTransferPointY) {
            this.attributeBuildingTransferPointY = attributeBuildingTransferPointY;
            return this;
        }

        public POIBuilder setAttributeBuildingTransferPointZ(float attributeBuildingTransferPointZ) {
            this.attributeBuildingTransferPointZ = attributeBuildingTransferPointZ;
            return this;
        }

        public POIBuilder setAttributeBuildingTransferPointTheta(int attributeBuildingTransferPointTheta) {
            this.attributeBuildingTransferPointTheta = attributeBuildingTransferPointTheta;
            return this;
        }

        public POIBuilder setAttributeFacilityLinkedPOI(String attributeFacilityLinkedPOI) {
            this.attributeFacilityLinkedPOI = attributeFacilityLinkedPOI;
            return this;
        }

        /**
         * set candidate POI ID
         *
         * @param candidatePOIId Candidate POI ID
         * @return POIBuilder
         */
        public POIBuilder setCandidatePOIId(String candidatePOIId) {
            this.candidatePOIId = candidatePOIId;
            return this;
        }

        /**
         * build POI object
         *
         * @return POI object
         */
        public POI build() {
            // Each call makes a new POI, but the builder and every POI it builds share one POIName
            // object. There are no builder setters for branch, buildingIndex, floorIndex or
            // floorCode, so those values come only from a constructor. Setters can be chained
            // because each one returns this.
            return new POI(this);
        }

    }
}
