/*
 * Holds the app's template lists, one per category plus a combined list, and shares them through a
 * static instance. Callers must set that instance with setInstance before getInstance returns
 * anything but null. Category lists are kept by reference as given, and getTemplateBeanAll
 * concatenates them lazily.
 */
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
     * Public and static, so it can also be replaced directly; nothing here creates an instance on
     * demand.
     */
    public static TemplateAllDataBean instance;//单例

    /**
     * Also public, so a list assigned here directly is returned by getTemplateBeanAll instead of
     * the merged one.
     */
    public List<TemplateBean> templateBeanAll;//模板信息:模板1,2,3,4,5,6的集合

    public List<TemplateBean> templateBeanGreeting;//模板信息:模板1的集合
    public List<TemplateBean> templateBeanLife;//模板信息:模板2的集合
    public List<TemplateBean> templateBeanWealth;//模板信息:模板3的集合
    public List<TemplateBean> templateBeanSolar;//模板信息:模板4的集合
    public List<TemplateBean> templateBeanPositive;//模板信息:模板5的集合
    public List<TemplateBean> templateBeanFestival;//模板信息:模板6的集合


    /**
     * Built once from the six lists in order Greeting to Festival, then cached. Later
     * setTemplateBean calls do not change it, duplicates across lists are kept, and a null list
     * among the six makes addAll throw.
     */
    public List<TemplateBean> getTemplateBeanAll() {
        if (templateBeanAll != null)
            return templateBeanAll;

        templateBeanAll = new ArrayList<>();
        templateBeanAll.addAll(templateBeanGreeting);
        templateBeanAll.addAll(templateBeanLife);
        templateBeanAll.addAll(templateBeanWealth);
        templateBeanAll.addAll(templateBeanSolar);
        templateBeanAll.addAll(templateBeanPositive);
        templateBeanAll.addAll(templateBeanFestival);
        return templateBeanAll;
    }

    public List<TemplateBean> getTemplateBeanGreeting() {
        return templateBeanGreeting;
    }

    public List<TemplateBean> getTemplateBeanLife() {
        return templateBeanLife;
    }

    public List<TemplateBean> getTemplateBeanWealth() {
        return templateBeanWealth;
    }

    public List<TemplateBean> getTemplateBeanSolar() {
        return templateBeanSolar;
    }

    public List<TemplateBean> getTemplateBeanPositive() {
        return templateBeanPositive;
    }

    public List<TemplateBean> getTemplateBeanFestival() {
        return templateBeanFestival;
    }

    /**
     * Each setter replaces the reference only; the caller's list is kept, not copied, so later
     * changes to it show through the getters and, if it was merged before the change, through the
     * combined list too.
     */
    public void setTemplateBeanGreeting(List<TemplateBean> templateBeanGreeting) {
        this.templateBeanGreeting = templateBeanGreeting;
    }

    public void setTemplateBeanLife(List<TemplateBean> templateBeanLife) {
        this.templateBeanLife = templateBeanLife;
    }

    public void setTemplateBeanWealth(List<TemplateBean> templateBeanWealth) {
        this.templateBeanWealth = templateBeanWealth;
    }

    public void setTemplateBeanSolar(List<TemplateBean> templateBeanSolar) {
        this.templateBeanSolar = templateBeanSolar;
    }

    public void setTemplateBeanPositive(List<TemplateBean> templateBeanPositive) {
        this.templateBeanPositive = templateBeanPositive;
    }

    public void setTemplateBeanFestival(List<TemplateBean> templateBeanFestival) {
        this.templateBeanFestival = templateBeanFestival;
    }


}
