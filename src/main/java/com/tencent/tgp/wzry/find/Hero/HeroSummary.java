/*
 * Holds one hero's profile read from a JSON-derived map: plain id and string fields, plus lists of
 * SkillInfo and RuneInfo built from the nested skill_list and rune_list arrays. fillFromMap fills
 * an existing object, and parse builds a new one from a JSON string. getTypeIcon maps a type
 * string to a drawable. A HeroInfo from the data-proxy protocol can be attached separately;
 * nothing in the map sets it.
 */
package com.tencent.tgp.wzry.find.Hero;

import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.tgp.util.JsonMapUtil;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 英雄信息
 */
public class HeroSummary implements Cloneable {
    public Integer id;
    public String name;
    public String title;
    public String tag1;
    public String tag2;

    public String useSkill;
    public String survive;
    public String damage;
    public String difficulty;


    public String smooth;
    public String teamworkSkill;
    public String bad;
    public String skill;

    public String iconVer;
    public String bgVer;

    public String extag1;
    public String extag2;
    public String vid;

    /**
     * Owned by this object and returned directly by getSkills and getRunes, so a caller that
     * changes the returned list changes this hero.
     */
    private ArrayList<SkillInfo> skills = new ArrayList<>();
    private ArrayList<RuneInfo> runes = new ArrayList<>();
    private HeroInfo heroInfo;

    public HeroSummary() {
    }

    /**
     * 从一个通过JSON转化得到的map里面读取数据
     * 这里不做数据的有效性检测
     */
    public boolean fillFromMap(Map<String, Object> map) {
        // JSON keys are snake case where the fields are not: use_skill fills useSkill and
        // teamwork_skill fills teamworkSkill.
        id = JsonUtil.getInteger(map, "id");
        vid = JsonUtil.getString(map, "vid");
        name = JsonUtil.getString(map, "name");
        title = JsonUtil.getString(map, "title");
        tag1 = JsonUtil.getString(map, "tag1");
        tag2 = JsonUtil.getString(map, "tag2");

        useSkill = JsonUtil.getString(map, "use_skill");
        survive = JsonUtil.getString(map, "survive");
        damage = JsonUtil.getString(map, "damage");
        difficulty = JsonUtil.getString(map, "difficulty");

        smooth = JsonUtil.getString(map, "smooth");
        teamworkSkill = JsonUtil.getString(map, "teamwork_skill");
        bad = JsonUtil.getString(map, "bad");
        skill = JsonUtil.getString(map, "skill");

        iconVer = JsonUtil.getString(map, "iconVer");
        bgVer = JsonUtil.getString(map, "bgVer");

        extag1 = JsonUtil.getString(map, "extag1");
        extag2 = JsonUtil.getString(map, "extag2");

        List<Map<String, Object>> skillList = JsonUtil.getList(map, "skill_list");
        // The old skills are cleared only when skill_list is present, so refilling from a map
        // without that key keeps the previous skills; runes below follow the same rule.
        if (skillList != null) {
            skills.clear();
            for (Map<String, Object> skillMap : skillList) {
                SkillInfo info = new SkillInfo();
                info.fillFromMap(skillMap);
                this.skills.add(info);
            }
        }

        List<Map<String, Object>> runeList = JsonUtil.getList(map, "rune_list");
        if (runeList != null) {
            this.runes.clear();
            for (Map<String, Object> runeMap : runeList) {
                RuneInfo info = new RuneInfo();
                info.fillFromMap(runeMap);
                this.runes.add(info);
            }
        }

        return true;
    }

    public ArrayList<SkillInfo> getSkills() {
        return this.skills;
    }

    public ArrayList<RuneInfo> getRunes() {
        return this.runes;
    }

    public void setHeroInfo(HeroInfo heroInfo) {
        this.heroInfo = heroInfo;
    }

    public HeroInfo getHeroInfo() {
        return heroInfo;
    }

    /**
     * 从JSON数据创建一个HeroSummary对象
     */
    public static HeroSummary parse(String data) {
        // Returns null when the string is not a JSON object, when conversion to a map gives null,
        // or when filling throws; the error is logged under the tag HeroInfoManager.
        try {
            JSONObject jsonObject = new JSONObject(data);
            Map<String, Object> mapData = JsonMapUtil.toMap(jsonObject);
            if (mapData != null) {
                HeroSummary result = new HeroSummary();
                result.fillFromMap(mapData);
                return result;
            }
        } catch (Exception e) {
            Logger.e("HeroInfoManager", e.getMessage());
        }

        return null;
    }

    /**
     * Maps a hero type string to its badge drawable, ignoring case. Null, the first compared
     * string and any unknown type all fall back to hero_detail_type_01, and each of the five other
     * listed strings picks its own drawable; the third one, for example, gives
     * hero_detail_type_06.
     */
    static int getTypeIcon(String type) {
        int iconRes = R.drawable.hero_detail_type_01;
        if (type != null) {
            if (!type.equalsIgnoreCase("战士")) {
                if (type.equalsIgnoreCase("法师")) {
                    iconRes = R.drawable.hero_detail_type_03;
                } else if (type.equalsIgnoreCase("坦克")) {
                    iconRes = R.drawable.hero_detail_type_06;
                } else if (type.equalsIgnoreCase("刺客")) {
                    iconRes = R.drawable.hero_detail_type_02;
                } else if (type.equalsIgnoreCase("射手")) {
                    iconRes = R.drawable.hero_detail_type_05;
                } else if (type.equalsIgnoreCase("辅助")) {
                    iconRes = R.drawable.hero_detail_type_04;
                }
            }
        }

        return iconRes;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the skills and runes lists and the
     * HeroInfo with the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 技能信息
     */
    public static class SkillInfo {

        public Integer skillId;
        public String description;
        public String skillName;
        public String iconVer;

        public SkillInfo() {
        }

        /**
         * Reads one skill_list entry; description comes from the skill_desc key and iconVer from
         * icon_ver.
         */
        public void fillFromMap(Map<String, Object> map) {
            skillId = JsonUtil.getInteger(map, "skill_id");
            description = JsonUtil.getString(map, "skill_desc");
            skillName = JsonUtil.getString(map, "skill_name");
            iconVer = JsonUtil.getString(map, "icon_ver");
        }
    }

    /**
     * 英雄卷轴信息
     */
    public static class RuneInfo {
        /**
         * 卷轴id
         */
        public String rune1Id;
        public String rune2Id;
        public String rune3Id;

        public String rune1Name;
        public String rune2Name;
        public String rune3Name;

        public String rune1Attr;
        public String rune2Attr;
        public String rune3Attr;

        public RuneInfo() {

        }

        /**
         * Reads one rune_list entry: three slots, each filled from its runeN_id, runeN_name and
         * runeN_attr keys, and all kept as strings.
         */
        public void fillFromMap(Map<String, Object> map) {

            this.rune1Id = JsonUtil.getString(map, "rune1_id");

            this.rune2Id = JsonUtil.getString(map, "rune2_id");

            this.rune3Id = JsonUtil.getString(map, "rune3_id");

            this.rune1Name = JsonUtil.getString(map, "rune1_name");

            this.rune2Name = JsonUtil.getString(map, "rune2_name");

            this.rune3Name = JsonUtil.getString(map, "rune3_name");

            this.rune1Attr = JsonUtil.getString(map, "rune1_attr");

            this.rune2Attr = JsonUtil.getString(map, "rune2_attr");

            this.rune3Attr = JsonUtil.getString(map, "rune3_attr");
        }

    }

}
