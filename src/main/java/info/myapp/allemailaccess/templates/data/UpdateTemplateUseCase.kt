/*
 * Invoking it updates the given template through the repository.
 */
package info.myapp.allemailaccess.templates.data

class UpdateTemplateUseCase(private val templatesRepository: ITemplatesRepository) {
    operator fun invoke(template: Template) = templatesRepository.updateTemplate(template)
}
