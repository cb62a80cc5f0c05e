/*
 * Builds the guide dialog's pager adapter: kind 0 lists the page title ids, and any other kind
 * lists their indices, such as [0, 1, 2] for three titles.
 */
package app.floating

class AdapterProvider(
    private val owner: AccessibilityGuideDialog,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> AccessibilityStepAdapter()
                .apply { submitList(owner.pageTitleIds) }


            else -> LottiePreviewAdapter().apply {
                submitList(owner.pageTitleIds.indices.toList())
            }

        }
}
