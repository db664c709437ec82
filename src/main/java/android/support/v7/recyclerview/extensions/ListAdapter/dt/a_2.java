package android.support.v7.recyclerview.extensions.ListAdapter.dt;

import java.util.Map;

//权限修复场景规则（来自 scenes_config.json）：版本、要修复的权限类型、各阶段的文案
public class a_2 {

    private int version;
    private int[] permissionTypes;
    private String accessibilityServiceName;
    private String description;
    private String miuiSummary;
    private Map<String, String> extras;
    private int needScan;
    private int needUi;
    private String scanProgressText;
    private String scanProgressSubText;
    private String fixProgressText;
    private String fixProgressSubText;
    private String problemTitle;
    private String problemSubTitle;
    private String problemTitleManually;
    private String problemSubTitleManually;
    private String problemItemTitleManually;
    private String problemButtonText;
    private String problemButtonTextManually;
    private String successTitle;
    private String successSubTitle;
    private String successButtonText;
    private String failTitle;
    private String failSubTitle;
    private String failButtonText;
    private Map<Integer, String> successAutoText;
    private Map<Integer, String> failAutoText;
    private Map<Integer, String> successManuallyText;
    private Map<Integer, String> failManuallyText;
    private Map<Integer, String> manuallyGuideText;
    private String productName;

    public void a(int version) { this.version = version; }
    public void a(int[] permissionTypes) { this.permissionTypes = permissionTypes; }
    public void a(String accessibilityServiceName) { this.accessibilityServiceName = accessibilityServiceName; }
    public void b(String description) { this.description = description; }
    public void u(String miuiSummary) { this.miuiSummary = miuiSummary; }
    public void a(Map<String, String> extras) { this.extras = extras; }
    public void b(int needScan) { this.needScan = needScan; }
    public void c(int needUi) { this.needUi = needUi; }
    public void c(String text) { this.scanProgressText = text; }
    public void q(String text) { this.scanProgressSubText = text; }
    public void d(String text) { this.fixProgressText = text; }
    public void r(String text) { this.fixProgressSubText = text; }
    public void e(String text) { this.problemTitle = text; }
    public void m(String text) { this.problemSubTitle = text; }
    public void k(String text) { this.problemTitleManually = text; }
    public void n(String text) { this.problemSubTitleManually = text; }
    public void s(String text) { this.problemItemTitleManually = text; }
    public void f(String text) { this.problemButtonText = text; }
    public void l(String text) { this.problemButtonTextManually = text; }
    public void g(String text) { this.successTitle = text; }
    public void o(String text) { this.successSubTitle = text; }
    public void h(String text) { this.successButtonText = text; }
    public void i(String text) { this.failTitle = text; }
    public void p(String text) { this.failSubTitle = text; }
    public void j(String text) { this.failButtonText = text; }
    public void b(Map<Integer, String> texts) { this.successAutoText = texts; }
    public void c(Map<Integer, String> texts) { this.failAutoText = texts; }
    public void d(Map<Integer, String> texts) { this.successManuallyText = texts; }
    public void e(Map<Integer, String> texts) { this.failManuallyText = texts; }
    public void f(Map<Integer, String> texts) { this.manuallyGuideText = texts; }
    public void t(String productName) { this.productName = productName; }
}
