package com.vr9.cv62.tvl.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据存储
 */
public class TemplateAllDataBean {

    public static TemplateAllDataBean getInstance() {
        return instance;
    }

    public static void setInstance(TemplateAllDataBean instance) {
        TemplateAllDataBean.instance = instance;
    }

    /**
     * Not created on demand: getInstance returns null until setInstance has been called.
     */
    public static TemplateAllDataBean instance;//单例

    /**
     * Filled only by getTemplateBeanAll and has no setter, so it is rebuilt only if the field is
     * set back to null directly.
     */
    public List<TemplateBean> templateBeanAll;//模板信息:模板1,2,3,4,5,6的集合

    public List<TemplateBean> templateBeanOne;//模板信息:模板1的集合
    public List<TemplateBean> templateBeanTwo;//模板信息:模板2的集合
    public List<TemplateBean> templateBeanThree;//模板信息:模板3的集合
    public List<TemplateBean> templateBeanFour;//模板信息:模板4的集合
    public List<TemplateBean> templateBeanFive;//模板信息:模板5的集合
    public List<TemplateBean> templateBeanSix;//模板信息:模板6的集合


    /**
     * Built once from the six lists in order One to Six, then cached. Later setTemplateBean calls
     * do not change it, duplicates across lists are kept, and a null list among the six makes
     * addAll throw.
     */
    public List<TemplateBean> getTemplateBeanAll() {
        if (templateBeanAll != null)
            return templateBeanAll;

        templateBeanAll = new ArrayList<>();
        templateBeanAll.addAll(templateBeanOne);
        templateBeanAll.addAll(templateBeanTwo);
        templateBeanAll.addAll(templateBeanThree);
        templateBeanAll.addAll(templateBeanFour);
        templateBeanAll.addAll(templateBeanFive);
        templateBeanAll.addAll(templateBeanSix);
        return templateBeanAll;
    }

    public List<TemplateBean> getTemplateBeanOne() {
        return templateBeanOne;
    }

    public List<TemplateBean> getTemplateBeanTwo() {
        return templateBeanTwo;
    }

    public List<TemplateBean> getTemplateBeanThree() {
        return templateBeanThree;
    }

    public List<TemplateBean> getTemplateBeanFour() {
        return templateBeanFour;
    }

    public List<TemplateBean> getTemplateBeanFive() {
        return templateBeanFive;
    }

    public List<TemplateBean> getTemplateBeanSix() {
        return templateBeanSix;
    }

    public void setTemplateBeanOne(List<TemplateBean> templateBeanOne) {
        this.templateBeanOne = templateBeanOne;
    }

    public void setTemplateBeanTwo(List<TemplateBean> templateBeanTwo) {
        this.templateBeanTwo = templateBeanTwo;
    }

    public void setTemplateBeanThree(List<TemplateBean> templateBeanThree) {
        this.templateBeanThree = templateBeanThree;
    }

    public void setTemplateBeanFour(List<TemplateBean> templateBeanFour) {
        this.templateBeanFour = templateBeanFour;
    }

    public void setTemplateBeanFive(List<TemplateBean> templateBeanFive) {
        this.templateBeanFive = templateBeanFive;
    }

    public void setTemplateBeanSix(List<TemplateBean> templateBeanSix) {
        this.templateBeanSix = templateBeanSix;
    }


}
