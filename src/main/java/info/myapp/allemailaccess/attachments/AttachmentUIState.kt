package info.myapp.allemailaccess.attachments

data class AttachmentUIState(val attachments: List<Attachment>) {
	fun withAttachments(attachments: List<Attachment>) = copy(attachments = attachments)
}
