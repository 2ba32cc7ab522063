/*
 * The dashboard grid limited to liked rows, in id order.
 */
package favorite

import dashboard.DashboardFragment
import usecase.ImageUseCase

class FavoriteFragment : DashboardFragment() {

    override fun images(useCase: ImageUseCase) = useCase.getFavoriteImages()
}
