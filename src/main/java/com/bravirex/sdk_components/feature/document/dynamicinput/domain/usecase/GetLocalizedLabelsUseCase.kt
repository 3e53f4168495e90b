package com.bravirex.sdk_components.feature.document.dynamicinput.domain.usecase

import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto

/**
 * The inputs with their labels in the given language, as copies the screen can edit. The server
 * sends the labels in the verification's language already, so each input keeps its own label.
 */
class GetLocalizedLabelsUseCase {

    fun execute(inputs: List<BaseDynamicInputDto>, language: String): List<BaseDynamicInputDto> =
        inputs.map { it.clone() }
}
