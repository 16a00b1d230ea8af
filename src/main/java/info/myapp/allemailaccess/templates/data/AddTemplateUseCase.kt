/*
 * Saves a template through the repository and returns the Long it gives back.
 */
package info.myapp.allemailaccess.templates.data

class AddTemplateUseCase(private val templatesRepository: ITemplatesRepository) {
    operator fun invoke(template: Template): Long = templatesRepository.addTemplate(template)
}
