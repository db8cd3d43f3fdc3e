/*
 * Holds Gradle dependency lines as Java string constants, with no methods that read or change
 * them. The first 32 entries are lines as written in a Gradle dependencies block: local jar and
 * aar files from libs, remote artifacts, and two local project modules. The last entry is a
 * different kind of text: an indented condition that checks whether a line contains
 * 'implementation'.
 */
package app.gradle;

/**
 * Declared final, so it cannot be subclassed. Its only member is static, so no instance is needed
 * to read it.
 */
public final class GradleDependencies {


    /**
     * final fixes only the array reference; any code can still assign its element slots. The array
     * has 33 entries in declaration order. Only the last one, at index 32, is not a dependency
     * declaration, so code that treats every entry as a dependency line has to skip it.
     */
    public static final String[] dependencies = new String[]{
            "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.1.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
            "    implementation 'com.google.android.material:material:1.2.1'",
            "    implementation 'androidx.multidex:multidex:2.0.1'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.jakewharton:butterknife:10.1.0'",
            "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'com.daimajia.easing:library:2.0@aar'",
            "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
            "    implementation 'com.alibaba:fastjson:1.2.56'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.tencent.bugly:crashreport:4.0.4'",
            "    implementation 'com.muddzdev:styleabletoast:2.2.3'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
            "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:3.0.0'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:3.2.3'",
            "    implementation 'com.haibin:calendarview:3.6.8'",
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation  'com.tencent.mm.opensdk:wechat-sdk-android-without-mta:6.6.5'",
            "    implementation 'com.github.zj565061763:switchbutton:1.3.0-rc1'",
            "    implementation 'org.litepal.android:core:2.0.0'",
            "    implementation project(path: ':imagepicker')",
            "    implementation project(path: ':ucrop')",
            "    implementation 'com.qmuiteam:qmui:1.4.4'",
            "    implementation 'jp.co.cyberagent.android:gpuimage:2.1.0'",



            "        if (line.contains('implementation')) {"
    };

}
