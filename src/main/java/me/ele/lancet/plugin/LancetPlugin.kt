/*
 * Adds a bytecode transform to the build of every Android variant. apply first requires the
 * Android application or library plugin and creates a "lancet" extension of type
 * SingleSkuCallback. For each variant it then registers an UpdatePwdPresenter task that gets that
 * extension. The task is wired as the transform of the compiled classes from all scopes: it reads
 * allJars and allDirectories and writes output, which becomes that variant's CLASSES artifact.
 */
package me.ele.lancet.plugin

import com.android.build.api.artifact.ScopedArtifact
import com.android.build.api.variant.AndroidComponentsExtension
import com.android.build.api.variant.ScopedArtifacts
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.ProjectConfigurationException
import org.gradle.configurationcache.extensions.capitalized

/**
 * Task names follow the variant, so a variant named debug yields lancetDebug. provider.get()
 * creates each task right away so the shared lancet extension can be assigned to it.
 */
abstract class LancetPlugin : Plugin<Project> {
    /**
     * 启动
     *
     * @param project 项目工程
     */
    override fun apply(project: Project) {
        /**
         * com.android.library
         * or
         * com.android.application
         */
        project.plugins
            .findPlugin("com.android.application")
            ?: project.plugins
                .findPlugin("com.android.library")
            ?: throw ProjectConfigurationException(
                "Need android application/library plugin to be applied first",
                null as Throwable?
            )
        // Execution gets here only when one of the two Android plugins is present. Without one,
        // getByType below would throw because AndroidComponentsExtension would not be registered.
        println("LancetPluginKT apply begin")
        /**
         * --参数面板
         */
        val lancetExtension =
            project.extensions.create("lancet", SingleSkuCallback::class.java)
        /**
         * --执行AGP面板
         */
        val androidComponentsExt =
            project.extensions.getByType(AndroidComponentsExtension::class.java)
        /**
         * variantSelector --> Specifies the set of variants to operate on.
         */
        androidComponentsExt.onVariants(androidComponentsExt.selector().all()) { variant ->
            //注册一个任务
            val provider = project.tasks.register(
                //任务名称
                "lancet${variant.name.capitalized()}",
                //任务主体 --实际的任务定义
                UpdatePwdPresenter::class.java
            )
            //参数面板
            provider.get().extension = lancetExtension
            //产物范围
            //Include artifacts from all scopes, project, subprojects, external libs.
            val scope = variant.artifacts.forScope(ScopedArtifacts.Scope.ALL)
            //变体
            scope.use(provider) //在任务上使用选择的范围。
                .toTransform(
                    /**
                     * 处理的产物
                     */
                    ScopedArtifact.CLASSES,
                    UpdatePwdPresenter::allJars, //输入JAR
                    UpdatePwdPresenter::allDirectories, //输入DIR
                    UpdatePwdPresenter::output          //输出JAR
                )
        }

        // The onVariants block is only registered above and runs later, once AGP builds the
        // variants, so this line prints before any lancet task exists.
        println("LancetPluginKT apply end")

    }
}
