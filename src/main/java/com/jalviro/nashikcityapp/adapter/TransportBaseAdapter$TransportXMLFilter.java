package com.jalviro.nashikcityapp.adapter;

// The filter is declared as an inner class of TransportBaseAdapter.
