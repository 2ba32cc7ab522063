/*
 * The dashboard grid limited to rows marked downloaded, in id order.
 */
package download

import dashboard.DashboardFragment
import usecase.ImageUseCase

class DownloadFragment : DashboardFragment() {

    override fun images(useCase: ImageUseCase) = useCase.getDownloadedImages()
}
