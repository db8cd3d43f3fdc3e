/*
 * Builds an in-memory catalogue of picture-and-text templates in six categories and publishes it
 * through TemplateAllDataBean's shared instance. initTemplates stores the given context in a
 * static field, then calls one builder per category. Every builder reads that field to fetch its
 * strings, so none may run before it is set. Each builder turns rows of fixed values into beans
 * through createTemplate, and together the six lists give the 64 templates the ids 1 to 64.
 * resolveIconIds and fitSize stand apart from the build: one maps a numeric id to three avatar
 * images, the other shrinks a width and height to fit a box sized through DpConverter.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.TemplateAllDataBean;
import com.vr9.cv62.tvl.bean.TemplateBean;

import app.util.DpConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 模板资源加载器
 * 负责构建所有分类的模板数据
 */
public class TemplateLoader {

    // 分类名称数组（固定包含"全部"分类在第一位）
    public static final String[] categoryNames = new String[]{"全部", "早晚安问候", "生活百科", "励志正能量", "节日祝福", 
                                                                "生财", "二十四节气"};

    /**
     * Set only by initTemplates and read by every category builder through getResources. It stays
     * null until the first initTemplates call gets past its guard, so calling a builder earlier
     * throws a NullPointerException.
     */
    public static Context appContext;

    /**
     * 初始化所有模板数据
     */
    public static void initTemplates(Context context) {
        // Once an instance has been published the method returns at once. Later calls therefore
        // neither replace appContext with their own context nor add to the stored counter again.
        if (TemplateAllDataBean.getInstance() != null) {
            return;
        }

        // Has to come before the builders below, which all call appContext.getResources().
        appContext = context;

        // The start and end lines bracket the build in the log; if a builder throws, the end line
        // is never written.
        Log.e("hhc","start");
        // The lists are set on a local object first and published only at the end.
        TemplateAllDataBean tmpInstance = new TemplateAllDataBean();

        // 第一个分类：早晚安问候
        tmpInstance.setTemplateBeanGreeting(getGreetingTemplates());

        // 第二个分类：生活百科
        tmpInstance.setTemplateBeanLife(getLifeTemplates());

        // 第三个分类：生财
        tmpInstance.setTemplateBeanWealth(getWealthTemplates());

        // 第四个分类：节气
        tmpInstance.setTemplateBeanSolar(getSolarTemplates());

        // 第五个分类：励志正能量
        tmpInstance.setTemplateBeanPositive(getPositiveTemplates());

        // 第六个分类：节日祝福
        tmpInstance.setTemplateBeanFestival(getFestivalTemplates());

        // Published only after all six lists are in place, so readers never get a half-filled
        // catalogue. If any builder throws, this is skipped and getInstance stays null, so the
        // next initTemplates call retries the whole build.
        TemplateAllDataBean.setInstance(tmpInstance);

        // nextInt(100) yields 0 to 99 inclusive.
        int addPeopleNum = new Random().nextInt(100);
        // Read-add-write on the stored count: a stored 250 plus a draw of 37 is saved as 287. With
        // no stored value the default 0 is used, so the first run stores just the draw.
        PreferenceUtil.put("addPeopleNum", PreferenceUtil.getInt("addPeopleNum", 0) + addPeopleNum);

        Log.e("hhc","end");
    }

    /**
     * 二十四节气模板（共10个）
     */
    public static List<TemplateBean> getSolarTemplates() {
        // Ids run 34 to 43 in list order, but the resource suffixes skip some numbers (2, 9 and 12
        // to 15), so position and suffix differ; the eighth entry, for example, uses solar_10.
        // Every call builds new beans in a new list.
        List<TemplateBean> list = new ArrayList<>();
        // Stored as each bean's classes value.
        String classes = "二十四节气";

        // Arguments follow createTemplate's order: category, id, vip flag as the text "true" or
        // "false", content string, image resource, width, height and peopleNum.
        list.add(createTemplate(classes, "34", "true", 
            appContext.getResources().getString(R.string.template_text_solar_1), 
            R.mipmap.icon_template_solar_1, 1125, 1557, 180));
        
        // At 1125 by 1125 this is the only square image in the solar list.
        list.add(createTemplate(classes, "35", "false", 
            appContext.getResources().getString(R.string.template_text_solar_3), 
            R.mipmap.icon_template_solar_3, 1125, 1125, 185));
        
        list.add(createTemplate(classes, "36", "false", 
            appContext.getResources().getString(R.string.template_text_solar_4), 
            R.mipmap.icon_template_solar_4, 1125, 1689, 185));
        
        list.add(createTemplate(classes, "37", "true", 
            appContext.getResources().getString(R.string.template_text_solar_5), 
            R.mipmap.icon_template_solar_5, 1125, 1779, 185));
        
        list.add(createTemplate(classes, "38", "true", 
            appContext.getResources().getString(R.string.template_text_solar_6), 
            R.mipmap.icon_template_solar_6, 1125, 1689, 315));
        
        list.add(createTemplate(classes, "39", "false", 
            appContext.getResources().getString(R.string.template_text_solar_7), 
            R.mipmap.icon_template_solar_7, 1125, 1629, 295));
        
        list.add(createTemplate(classes, "40", "true", 
            appContext.getResources().getString(R.string.template_text_solar_8), 
            R.mipmap.icon_template_solar_8, 1125, 1500, 123));
        
        list.add(createTemplate(classes, "41", "false", 
            appContext.getResources().getString(R.string.template_text_solar_10), 
            R.mipmap.icon_template_solar_10, 1125, 1689, 214));
        
        list.add(createTemplate(classes, "42", "true", 
            appContext.getResources().getString(R.string.template_text_solar_11), 
            R.mipmap.icon_template_solar_11, 1125, 1644, 186));
        
        // The last entry reads the suffix-16 resources with id 43; the next id, 44, starts
        // getPositiveTemplates.
        list.add(createTemplate(classes, "43", "false", 
            appContext.getResources().getString(R.string.template_text_solar_16), 
            R.mipmap.icon_template_solar_16, 1125, 1689, 114));

        return list;
    }

    /**
     * 早晚安问候模板（共17个）
     */
    public static List<TemplateBean> getGreetingTemplates() {
        // Ids 1 to 17 match the resource suffixes one to one. The flag alternates, with "false" on
        // odd ids and "true" on even ones, and peopleNum follows the same pattern with 389 on odd
        // ids and 229 on even ones.
        List<TemplateBean> list = new ArrayList<>();
        String classes = "早安问候语";

        list.add(createTemplate(classes, "1", "false", 
            appContext.getResources().getString(R.string.template_text_g_1), 
            R.mipmap.icon_template_greet_1, 1125, 1740, 389));
        
        list.add(createTemplate(classes, "2", "true", 
            appContext.getResources().getString(R.string.template_text_g_2), 
            R.mipmap.icon_template_greet_2, 1125, 1140, 229));
        
        list.add(createTemplate(classes, "3", "false", 
            appContext.getResources().getString(R.string.template_text_g_3), 
            R.mipmap.icon_template_greet_3, 1125, 1698, 389));
        
        list.add(createTemplate(classes, "4", "true", 
            appContext.getResources().getString(R.string.template_text_g_4), 
            R.mipmap.icon_template_greet_4, 1125, 1707, 229));
        
        list.add(createTemplate(classes, "5", "false", 
            appContext.getResources().getString(R.string.template_text_g_5), 
            R.mipmap.icon_template_greet_5, 1125, 1341, 389));
        
        list.add(createTemplate(classes, "6", "true", 
            appContext.getResources().getString(R.string.template_text_g_6), 
            R.mipmap.icon_template_greet_6, 1125, 1689, 229));
        
        list.add(createTemplate(classes, "7", "false", 
            appContext.getResources().getString(R.string.template_text_g_7), 
            R.mipmap.icon_template_greet_7, 1128, 1506, 389));
        
        list.add(createTemplate(classes, "8", "true", 
            appContext.getResources().getString(R.string.template_text_g_8), 
            R.mipmap.icon_template_greet_8, 1128, 1578, 229));
        
        list.add(createTemplate(classes, "9", "false", 
            appContext.getResources().getString(R.string.template_text_g_9), 
            R.mipmap.icon_template_greet_9, 1128, 1152, 389));
        
        // At 1125 by 639 this is the shortest image in the greeting list.
        list.add(createTemplate(classes, "10", "true", 
            appContext.getResources().getString(R.string.template_text_g_10), 
            R.mipmap.icon_template_greet_10, 1125, 639, 229));
        
        list.add(createTemplate(classes, "11", "false", 
            appContext.getResources().getString(R.string.template_text_g_11), 
            R.mipmap.icon_template_greet_11, 1128, 1677, 389));
        
        list.add(createTemplate(classes, "12", "true", 
            appContext.getResources().getString(R.string.template_text_g_12), 
            R.mipmap.icon_template_greet_12, 1125, 1545, 229));
        
        list.add(createTemplate(classes, "13", "false", 
            appContext.getResources().getString(R.string.template_text_g_13), 
            R.mipmap.icon_template_greet_13, 1125, 1749, 389));
        
        list.add(createTemplate(classes, "14", "true", 
            appContext.getResources().getString(R.string.template_text_g_14), 
            R.mipmap.icon_template_greet_14, 1131, 1527, 229));
        
        list.add(createTemplate(classes, "15", "false", 
            appContext.getResources().getString(R.string.template_text_g_15), 
            R.mipmap.icon_template_greet_15, 1134, 1725, 389));
        
        list.add(createTemplate(classes, "16", "true", 
            appContext.getResources().getString(R.string.template_text_g_16), 
            R.mipmap.icon_template_greet_16, 1125, 1674, 229));
        
        list.add(createTemplate(classes, "17", "false", 
            appContext.getResources().getString(R.string.template_text_g_17), 
            R.mipmap.icon_template_greet_17, 1125, 1131, 389));

        return list;
    }

    /**
     * 节日祝福模板（共10个）
     */
    public static List<TemplateBean> getFestivalTemplates() {
        // Ids 55 to 64 with suffixes 1 to 10 in order, the last block in the id sequence.
        List<TemplateBean> list = new ArrayList<>();
        String classes = "节日祝福";

        list.add(createTemplate(classes, "55", "false", 
            appContext.getResources().getString(R.string.template_text_festival_1), 
            R.mipmap.icon_template_festival_1, 1125, 666, 344));
        
        list.add(createTemplate(classes, "56", "true", 
            appContext.getResources().getString(R.string.template_text_festival_2), 
            R.mipmap.icon_template_festival_2, 1125, 1701, 143));
        
        list.add(createTemplate(classes, "57", "false", 
            appContext.getResources().getString(R.string.template_text_festival_3), 
            R.mipmap.icon_template_festival_3, 1125, 726, 214));
        
        list.add(createTemplate(classes, "58", "true", 
            appContext.getResources().getString(R.string.template_text_festival_4), 
            R.mipmap.icon_template_festival_4, 1125, 1449, 124));
        
        list.add(createTemplate(classes, "59", "false", 
            appContext.getResources().getString(R.string.template_text_festival_5), 
            R.mipmap.icon_template_festival_5, 1125, 1689, 346));
        
        list.add(createTemplate(classes, "60", "true", 
            appContext.getResources().getString(R.string.template_text_festival_6), 
            R.mipmap.icon_template_festival_6, 1125, 1125, 189));
        
        list.add(createTemplate(classes, "61", "true", 
            appContext.getResources().getString(R.string.template_text_festival_7), 
            R.mipmap.icon_template_festival_7, 1125, 1101, 145));
        
        list.add(createTemplate(classes, "62", "false", 
            appContext.getResources().getString(R.string.template_text_festival_8), 
            R.mipmap.icon_template_festival_8, 1125, 711, 266));
        
        list.add(createTemplate(classes, "63", "true", 
            appContext.getResources().getString(R.string.template_text_festival_9), 
            R.mipmap.icon_template_festival_9, 1125, 1653, 131));
        
        list.add(createTemplate(classes, "64", "true", 
            appContext.getResources().getString(R.string.template_text_festival_10), 
            R.mipmap.icon_template_festival_10, 1125, 1683, 312));

        return list;
    }

    /**
     * 生财模板（共8个）
     */
    public static List<TemplateBean> getWealthTemplates() {
        // Ids 26 to 33 with suffixes 1 to 8; six of the eight entries are flagged "true".
        List<TemplateBean> list = new ArrayList<>();
        String classes = "生财";

        list.add(createTemplate(classes, "26", "true", 
            appContext.getResources().getString(R.string.template_text_wealth_1), 
            R.mipmap.icon_template_wealth_1, 1125, 681, 182));
        
        list.add(createTemplate(classes, "27", "false", 
            appContext.getResources().getString(R.string.template_text_wealth_2), 
            R.mipmap.icon_template_wealth_2, 1122, 654, 582));
        
        list.add(createTemplate(classes, "28", "true", 
            appContext.getResources().getString(R.string.template_text_wealth_3), 
            R.mipmap.icon_template_wealth_3, 1125, 753, 102));
        
        list.add(createTemplate(classes, "29", "true", 
            appContext.getResources().getString(R.string.template_text_wealth_4), 
            R.mipmap.icon_template_wealth_4, 1122, 744, 342));
        
        list.add(createTemplate(classes, "30", "false", 
            appContext.getResources().getString(R.string.template_text_wealth_5), 
            R.mipmap.icon_template_wealth_5, 1125, 753, 72));
        
        list.add(createTemplate(classes, "31", "true", 
            appContext.getResources().getString(R.string.template_text_wealth_6), 
            R.mipmap.icon_template_wealth_6, 1128, 750, 532));
        
        list.add(createTemplate(classes, "32", "true", 
            appContext.getResources().getString(R.string.template_text_wealth_7), 
            R.mipmap.icon_template_wealth_7, 1128, 747, 122));
        
        list.add(createTemplate(classes, "33", "true", 
            appContext.getResources().getString(R.string.template_text_wealth_8), 
            R.mipmap.icon_template_wealth_8, 1125, 627, 382));

        return list;
    }

    /**
     * 生活百科模板（共8个）
     */
    public static List<TemplateBean> getLifeTemplates() {
        // Ids 18 to 25 follow straight on from the greeting block. Text comes from
        // template_text_life_N and the image from icon_template_live_N, paired by the same N.
        List<TemplateBean> list = new ArrayList<>();
        String classes = "生活百科";

        list.add(createTemplate(classes, "18", "true", 
            appContext.getResources().getString(R.string.template_text_life_1), 
            R.mipmap.icon_template_live_1, 1125, 735, 484));
        
        list.add(createTemplate(classes, "19", "false", 
            appContext.getResources().getString(R.string.template_text_life_2), 
            R.mipmap.icon_template_live_2, 1125, 753, 184));
        
        list.add(createTemplate(classes, "20", "true", 
            appContext.getResources().getString(R.string.template_text_life_3), 
            R.mipmap.icon_template_live_3, 1125, 1689, 154));
        
        list.add(createTemplate(classes, "21", "true", 
            appContext.getResources().getString(R.string.template_text_life_4), 
            R.mipmap.icon_template_live_4, 1125, 894, 234));
        
        list.add(createTemplate(classes, "22", "false", 
            appContext.getResources().getString(R.string.template_text_life_5), 
            R.mipmap.icon_template_live_5, 1125, 1413, 414));
        
        list.add(createTemplate(classes, "23", "true", 
            appContext.getResources().getString(R.string.template_text_life_6), 
            R.mipmap.icon_template_live_6, 1125, 801, 204));
        
        list.add(createTemplate(classes, "24", "true", 
            appContext.getResources().getString(R.string.template_text_life_7), 
            R.mipmap.icon_template_live_7, 1125, 1038, 154));
        
        list.add(createTemplate(classes, "25", "false", 
            appContext.getResources().getString(R.string.template_text_life_8), 
            R.mipmap.icon_template_live_8, 1125, 753, 384));

        return list;
    }

    /**
     * 励志正能量模板（共11个）
     */
    public static List<TemplateBean> getPositiveTemplates() {
        // Ids 44 to 54 with suffixes 1 to 11, continuing right after the solar block.
        List<TemplateBean> list = new ArrayList<>();
        String classes = "励志正能量";

        list.add(createTemplate(classes, "44", "false", 
            appContext.getResources().getString(R.string.template_text_positive_1), 
            R.mipmap.icon_template_positive_1, 1125, 1689, 111));
        
        list.add(createTemplate(classes, "45", "true", 
            appContext.getResources().getString(R.string.template_text_positive_2), 
            R.mipmap.icon_template_positive_2, 1125, 1689, 181));
        
        list.add(createTemplate(classes, "46", "false", 
            appContext.getResources().getString(R.string.template_text_positive_3), 
            R.mipmap.icon_template_positive_3, 1125, 1815, 221));
        
        list.add(createTemplate(classes, "47", "true", 
            appContext.getResources().getString(R.string.template_text_positive_4), 
            R.mipmap.icon_template_positive_4, 1125, 1737, 146));
        
        list.add(createTemplate(classes, "48", "false", 
            appContext.getResources().getString(R.string.template_text_positive_5), 
            R.mipmap.icon_template_positive_5, 1125, 1635, 121));
        
        list.add(createTemplate(classes, "49", "false", 
            appContext.getResources().getString(R.string.template_text_positive_6), 
            R.mipmap.icon_template_positive_6, 1125, 1692, 197));
        
        list.add(createTemplate(classes, "50", "true", 
            appContext.getResources().getString(R.string.template_text_positive_7), 
            R.mipmap.icon_template_positive_7, 1125, 1689, 381));
        
        list.add(createTemplate(classes, "51", "false", 
            appContext.getResources().getString(R.string.template_text_positive_8), 
            R.mipmap.icon_template_positive_8, 1125, 1689, 511));
        
        list.add(createTemplate(classes, "52", "false", 
            appContext.getResources().getString(R.string.template_text_positive_9), 
            R.mipmap.icon_template_positive_9, 1125, 1692, 487));
        
        list.add(createTemplate(classes, "53", "true", 
            appContext.getResources().getString(R.string.template_text_positive_10), 
            R.mipmap.icon_template_positive_10, 1125, 1626, 361));
        
        list.add(createTemplate(classes, "54", "true", 
            appContext.getResources().getString(R.string.template_text_positive_11), 
            R.mipmap.icon_template_positive_11, 1125, 1692, 271));

        return list;
    }

    /**
     * 创建模板对象
     */
    public static TemplateBean createTemplate(String classes, String nameId, String vip, String content, 
                                                int src, int width, int height, int peopleNum) {
        // Copies each argument onto a new bean with no checks. Null text, a flag other than "true"
        // or "false", or zero sizes pass through unchanged.
        TemplateBean bean = new TemplateBean();
        bean.setVip(vip);
        bean.setContent(content);
        bean.setClasses(classes);
        bean.setNameId(nameId);
        bean.setSrc(src);
        bean.setWidth(width);
        bean.setHeight(height);
        bean.setPeopleNum(peopleNum);
        // A new bean on each call; nothing is cached here.
        return bean;
    }

    /**
     * 根据编号计算三个头像图标的资源ID
     * 编号无法解析或不大于0时返回默认图标
     */
    public static int[] resolveIconIds(Context context, String nameId) {
        // 默认返回的头像资源
        int[] iconIds = new int[] {R.mipmap.ic_1, R.mipmap.ic_2, R.mipmap.ic_3};
        // The defaults are assigned before the try, so any path that skips or aborts the lookups
        // below returns them.
        try {
            // A non-numeric or null nameId throws NumberFormatException, which the catch
            // below absorbs, so the three default icons are returned. A value of zero or below
            // also keeps the defaults.
            int id = Integer.valueOf(nameId);
            // The three indices are id*3, id*3 - 1 and id*3 - 2, each taken % 46 and then + 1.
            // This keeps every index in 1..46 and makes neighbouring ids use different triples.
            // For example, id 1 gives 4, 3 and 2, while id 16 gives 3, 2 and 1, because 48 % 46 =
            // 2 and 46 % 46 = 0.
            if (id > 0) {
                // 计算三个图标的编号
                int iconIndex1 = (id * 3) % 46 + 1;
                int iconIndex2 = (id * 3 - 1) % 46 + 1;
                int iconIndex3 = (id * 3 - 2) % 46 + 1;
                // Slot 0 takes the smallest index, so the icons come out in ascending order. id 1
                // yields ic_2, ic_3, ic_4, and id 16 wraps round to ic_1, ic_2, ic_3.
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                
                // 动态获取资源ID
                iconIds[0] = context.getResources().getIdentifier(
                    "ic_" + iconIndex3, "mipmap", applicationInfo.packageName);
                // getIdentifier returns 0 when no mipmap of that name exists in the package, so
                // such a slot then holds 0 rather than its default.
                iconIds[1] = context.getResources().getIdentifier(
                    "ic_" + iconIndex2, "mipmap", applicationInfo.packageName);
                iconIds[2] = context.getResources().getIdentifier(
                    "ic_" + iconIndex1, "mipmap", applicationInfo.packageName);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller always receives a
            // three-element array.
            e.printStackTrace();
        }
        // Never null; always three entries.
        return iconIds;
    }

    /**
     * 根据屏幕尺寸适配图片宽高
     * @param standardWidth 原始宽度
     * @param standardHeight 原始高度
     * @return 适配后的宽高数组
     */
    public static int[] fitSize(int standardWidth, int standardHeight) {
        // The limits are 150 by 200 dp turned into pixels by DpConverter, so their pixel values
        // depend on what dpToPx returns.
        int maxW = DpConverter.dpToPx(150.0f);
        int maxH = DpConverter.dpToPx(200.0f);

        int w = standardWidth;
        int h = standardHeight;

        // 根据宽度限制缩放
        if (w > maxW) {
            // Height is scaled by the same ratio before w is overwritten; the order matters
            // because the new h needs the old w. Integer division truncates. w is larger than maxW
            // here, so it is not zero as long as the limit is not negative.
            h = (h * maxW) / w;
            w = maxW;
        }

        // 根据高度限制缩放
        if (h > maxH) {
            // Uses the width already reduced above, so both limits hold at the end and the aspect
            // ratio is kept up to truncation. Example with limits 450 and 600: 1125 by 1740
            // becomes 450 by 696 in the first step, then 387 by 600 here, since 450*600/696 =
            // 387.9 truncates to 387.
            w = (w * maxH) / h;
            h = maxH;
        }

        // Sizes already within both limits come back unchanged; nothing is scaled up. With the
        // same limits, 1125 by 639 becomes 450 by 255 after the width step and the height step is
        // skipped.
        return new int[]{w, h};
    }
}
