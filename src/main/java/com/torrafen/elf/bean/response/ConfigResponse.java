/*
 * Gathers configuration values: a check string, an idiom ad percentage as a float, five nested
 * config objects, an untyped level list and a uuid. Every value is independent and exposed through
 * plain accessors. The five nested config types are declared here as empty static classes, so each
 * config getter returns an object that carries no fields of its own.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

import java.util.List;

public class ConfigResponse extends BaseEntity {

    /**
     * A plain string with no format check. It is null until set.
     */
    private String checkValue;

    /**
     * A float with no range check, so values outside 0 to 1 or 0 to 100 are stored unchanged.
     * Unset, it reads as 0.0.
     */
    private float idiomDisplayAdPercent;
    private StepRewardConfig stepRewardCfg;
    private StepScaleConfig stepScaleCfg;
    private TargetStepConfig targetStepCfg;
    private NewUserRewardConfig newUserRewardCfg;
    private AppUpdateConfig appUpdateCfg;
    /**
     * Elements are typed as Object, so callers must cast them. The setter keeps the caller's list
     * reference rather than copying it.
     */
    private List<Object> userLevelConfigVOList;
    private String uuid;

    public float getIdiomDisplayAdPercent() {
        return idiomDisplayAdPercent;
    }

    public void setIdiomDisplayAdPercent(float idiomDisplayAdPercent) {
        this.idiomDisplayAdPercent = idiomDisplayAdPercent;
    }

    public StepRewardConfig getStepRewardCfg() {
        return stepRewardCfg;
    }

    public void setStepRewardCfg(StepRewardConfig stepRewardCfg) {
        this.stepRewardCfg = stepRewardCfg;
    }

    public StepScaleConfig getStepScaleCfg() {
        return stepScaleCfg;
    }

    public void setStepScaleCfg(StepScaleConfig stepScaleCfg) {
        this.stepScaleCfg = stepScaleCfg;
    }

    public TargetStepConfig getTargetStepCfg() {
        return targetStepCfg;
    }

    public void setTargetStepCfg(TargetStepConfig targetStepCfg) {
        this.targetStepCfg = targetStepCfg;
    }

    public NewUserRewardConfig getNewUserRewardCfg() {
        return newUserRewardCfg;
    }

    public void setNewUserRewardCfg(NewUserRewardConfig newUserRewardCfg) {
        this.newUserRewardCfg = newUserRewardCfg;
    }

    public AppUpdateConfig getAppUpdateCfg() {
        return appUpdateCfg;
    }

    public void setAppUpdateCfg(AppUpdateConfig appUpdateCfg) {
        this.appUpdateCfg = appUpdateCfg;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public List<Object> getUserLevelConfigVOList() {
        return userLevelConfigVOList;
    }

    public void setUserLevelConfigVOList(List<Object> userLevelConfigVOList) {
        this.userLevelConfigVOList = userLevelConfigVOList;
    }

    /**
     * This and the four classes below are empty static nested types. An instance holds no data,
     * and they do not depend on an enclosing ConfigResponse instance, so they can be created on
     * their own.
     */
    public static class StepRewardConfig {
    }

    public static class StepScaleConfig {
    }

    public static class TargetStepConfig {
    }

    public static class NewUserRewardConfig {
    }

    public static class AppUpdateConfig {
    }


}
