/*
 * Deletes the template with the given id through the repository.
 */
package info.myapp.allemailaccess.templates.data

class DeleteTemplateUseCase(private val templatesRepository: ITemplatesRepository) {
    operator fun invoke(id: Int) = templatesRepository.deleteTemplate(id)
}
