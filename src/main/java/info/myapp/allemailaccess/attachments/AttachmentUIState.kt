package info.myapp.allemailaccess.attachments

/**
 * A plain class, not a data class: Attachment equality looks only at the file, so a reload after a
 * rename would equal the old state and the StateFlow would drop it.
 */
class AttachmentUIState(val attachments: List<Attachment>) {
	fun withAttachments(attachments: List<Attachment>) = AttachmentUIState(attachments)
}
