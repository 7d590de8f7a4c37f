package unnamed

/**
 * Asks the hunter for a screenshot of the finished top speed order: shows its title, its text,
 * the part to heed and the order id.
 */
object TopSpeedUploadDialog {
    fun newInstance(title: String?, content: String?, highLight: String?, orderId: String?): CommandTipDialog =
            CommandTipDialog.newInstance(title, listOfNotNull(content, highLight, orderId).joinToString("\n"))
}
