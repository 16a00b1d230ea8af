/*
 * Exposes the repository's template-list Flow unchanged; callers collect it for the current
 * templates.
 */
package info.myapp.allemailaccess.templates.data

import kotlinx.coroutines.flow.Flow

class GetTemplatesUseCase(private val templatesRepository: ITemplatesRepository) {
    operator fun invoke(): Flow<List<Template>> = templatesRepository.getTemplates()
}
