/*
 * Implements ITemplatesRepository by passing each call straight to the TemplateDao; adding returns
 * the new row id, and the three writes block.
 */
package info.myapp.allemailaccess.templates.data

import kotlinx.coroutines.flow.Flow

class TemplatesRepository(private val templateDao: TemplateDao) : ITemplatesRepository {
    override fun getTemplates(): Flow<List<Template>> = templateDao.getTemplates()

    override fun addTemplate(template: Template): Long = templateDao.insert(template)

    override fun updateTemplate(template: Template) = templateDao.update(template)

    override fun deleteTemplate(id: Int) = templateDao.deleteById(id)
}
