/*
 * Reports whether every job in a network event can run by checking that the classes its job type
 * needs can be loaded. Only video jobs require anything, so an event with no video jobs, or no
 * jobs at all, yields true.
 */
package com.raltatia

import com.raltatia.sdk.data.job.JobType
import com.raltatia.sdk.data.task.dependencies.Dependency

internal class DependencyChecker(private val dependencyProvider: JobDependencyProvider) {

    fun hasRequiredDependencies(event: NetworkEvent2): Boolean {

        for (job in event.jobs) {
            // Video jobs need ExoPlayer; other jobs have no extra dependencies
            val dependencies = if (job.getJobTypeName() == JobType.VIDEO.name) {
                listOf(Dependency.EXOPLAYER)
            } else {
                emptyList()
            }

            for (dependency in dependencies) {
                if (!isDependencyAvailable(dependency)) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Resolves the class by name. A missing class and a failed class definition both count as
     * unavailable and return false instead of propagating.
     */
    private fun isDependencyAvailable(dependency: Dependency): Boolean {
        try {
            Class.forName(dependency.className())
            return true
        } catch (e: ClassNotFoundException) {
            "ClassNotFoundException, Dependency is missing: ${dependency.className()}"
        } catch (e: NoClassDefFoundError) {
            "NoClassDefFoundError, Dependency is missing: ${dependency.className()}"
        }

        return false
    }
}
