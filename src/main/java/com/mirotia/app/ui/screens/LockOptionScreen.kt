package com.mirotia.app.ui.screens

import androidx.compose.runtime.Composable

import com.mirotia.app.SharedViewModel

@Composable
fun LockOptionScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {}
