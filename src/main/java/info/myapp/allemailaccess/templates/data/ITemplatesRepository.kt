/*
 * Template storage; the writes are plain blocking calls, not suspend functions, while the list
 * comes as a Flow.
 */
package info.myapp.allemailaccess.templates.data

import kotlinx.coroutines.flow.Flow

interface ITemplatesRepository {
    fun getTemplates(): Flow<List<Template>>
    fun addTemplate(template: Template): Long
    fun updateTemplate(template: Template)
    fun deleteTemplate(id: Int)
}
