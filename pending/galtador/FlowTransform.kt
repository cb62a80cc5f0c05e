package galtador
